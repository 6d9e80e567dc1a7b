package com.tw.lordevo.controls;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Turns Chinese text into pinyin (upper case, syllables joined without separator) for the
 * letter-indexed lists. Characters that are not Chinese are kept as they are.
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return Pinyin.toPinyin(chs, "");
    }
}
