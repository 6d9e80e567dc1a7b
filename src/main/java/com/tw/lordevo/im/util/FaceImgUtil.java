package com.tw.lordevo.im.util;

import java.util.HashMap;
import java.util.Set;

/**
 * 微信表情代码与应用内表情图片标记之间的互相转换
 */

public class FaceImgUtil {
	/**
	 * All tables are static and the class keeps no per-instance state, so every instance converts
	 * text the same way.
	 */
	private static FaceImgUtil mInstance;

	/**
	 * Image marker to chat code, used by APP2Weixin. This table must stay the exact inverse of
	 * map1, so a new emoticon needs an entry in both. Markers keep the form "[p/_NNNN.png]"
	 * because APP2Weixin finds them by the leading "[p/" and the trailing "g]".
	 */
	private static final HashMap<String, String> map = new HashMap<String, String>();
	static {

		map.put("[p/_0022.png]", "/::T");
		map.put("[p/_0067.png]", "/:shake");
		map.put("[p/_0036.png]", "/::*");
		map.put("[p/_0084.png]", "/::8");
		map.put("[p/_0097.png]", "/:footb");
		map.put("[p/_0066.png]", "/:kn");
		map.put("[p/_0021.png]", "/:8-)");
		map.put("[p/_0070.png]", "/:turn");
		map.put("[p/_0005.png]", "/:xx");
		map.put("[p/_0035.png]", "/::Z");
		map.put("[p/_0019.png]", "/::B");
		map.put("[p/_0082.png]", "/:|-)");
		map.put("[p/_0085.png]", "/:dig");
		map.put("[p/_0049.png]", "/:,@@");
		map.put("[p/_0104.png]", "/:lvu");
		map.put("[p/_0071.png]", "/:#-O");
		map.put("[p/_0054.png]", "/:share");
		map.put("[p/_0068.png]", "/:<L>");
		map.put("[p/_0065.png]", "/:cake");
		map.put("[p/_0052.png]", "/:strong");
		map.put("[p/_0006.png]", "/:wipe");
		map.put("[p/_0041.png]", "/:X-)");
		map.put("[p/_0079.png]", "/:moon");
		map.put("[p/_0098.png]", "/:li");
		map.put("[p/_0003.png]", "/:,@P");
		map.put("[p/_0064.png]", "/:<O>");
		map.put("[p/_0039.png]", "/:,@!");
		map.put("[p/_0033.png]", "/::O");
		map.put("[p/_0095.png]", "/:beer");
		map.put("[p/_0017.png]", "/:pig");
		map.put("[p/_0102.png]", "/:hiphot");
		map.put("[p/_0086.png]", "/:handclap");
		map.put("[p/_0073.png]", "/:showlove");
		map.put("[p/_0016.png]", "/:fade");
		map.put("[p/_0010.png]", "/::'(");
		map.put("[p/_0055.png]", "/:v");
		map.put("[p/_0038.png]", "/:circle");
		map.put("[p/_0077.png]", "/:@@");
		map.put("[p/_0090.png]", "/::'|");
		map.put("[p/_0051.png]", "/:8*");
		map.put("[p/_0096.png]", "/:oo");
		map.put("[p/_0032.png]", "/::(");
		map.put("[p/_0001.png]", "/::P");
		map.put("[p/_0004.png]", "/:bye");
		map.put("[p/_0099.png]", "/:sun");
		map.put("[p/_0026.png]", "/::!");
		map.put("[p/_0020.png]", "/::$");
		map.put("[p/_0023.png]", "/::)");
		map.put("[p/_0007.png]", "/:<W>");
		map.put("[p/_0045.png]", "/:hug");
		map.put("[p/_0083.png]", "/::-S");
		map.put("[p/_0042.png]", "/:,@f");
		map.put("[p/_0029.png]", "/:love");
		map.put("[p/_0080.png]", "/:coffee");
		map.put("[p/_0048.png]", "/:>-|");
		map.put("[p/_0061.png]", "/:&>");
		map.put("[p/_0075.png]", "/:no");
		map.put("[p/_0089.png]", "/::-O");
		map.put("[p/_0092.png]", "/:basketb");
		map.put("[p/_0028.png]", "/:heart");
		map.put("[p/_0044.png]", "/:@>");
		map.put("[p/_0013.png]", "/::Q");
		map.put("[p/_0058.png]", "/:eat");
		map.put("[p/_0062.png]", "/:ladybug");
		map.put("[p/_0027.png]", "/:--b");
		map.put("[p/_0093.png]", "/:!!!");
		map.put("[p/_0043.png]", "/::|");
		map.put("[p/_0057.png]", "/:<&");
		map.put("[p/_0046.png]", "/:B-)");
		map.put("[p/_0074.png]", "/:jj");
		map.put("[p/_0101.png]", "/:skip");
		map.put("[p/_0063.png]", "/:shit");
		map.put("[p/_0060.png]", "/:bad");
		map.put("[p/_0076.png]", "/:ok");
		map.put("[p/_0087.png]", "/:&-(");
		map.put("[p/_0009.png]", "/::<");
		map.put("[p/_0030.png]", "/::d");
		map.put("[p/_0000.png]", "/::D");
		map.put("[p/_0014.png]", "/:P-(");
		map.put("[p/_0011.png]", "/:,@x");
		map.put("[p/_0025.png]", "/::-|");
		map.put("[p/_0050.png]", "/::,@");
		map.put("[p/_0078.png]", "/:bome");
		map.put("[p/_0047.png]", "/:break");
		map.put("[p/_0081.png]", "/::g");
		map.put("[p/_0002.png]", "/::L");
		map.put("[p/_0069.png]", "/:oY");
		map.put("[p/_0008.png]", "/:rose");
		map.put("[p/_0024.png]", "/::@");
		map.put("[p/_0040.png]", "/::~");
		map.put("[p/_0018.png]", "/:,@-D");
		map.put("[p/_0088.png]", "/:<@");
		map.put("[p/_0012.png]", "/::+");
		map.put("[p/_0015.png]", "/::X");
		map.put("[p/_0094.png]", "/:gift");
		map.put("[p/_0031.png]", "/:,@o");
		map.put("[p/_0034.png]", "/:?");
		map.put("[p/_0091.png]", "/:@x");
		map.put("[p/_0037.png]", "/::>");
		map.put("[p/_0100.png]", "/:jump");
		map.put("[p/_0059.png]", "/:pd");
		map.put("[p/_0053.png]", "/:weak");
		map.put("[p/_0072.png]", "/:kotow");
		map.put("[p/_0056.png]", "/:@)");
		map.put("[p/_0103.png]", "/:kiss");

	}

	/**
	 * Chat code to image marker, used by Weixin2APP. Every key starts with "/:", which is the
	 * substring Weixin2APP loops on.
	 */
	private static final HashMap<String, String> map1 = new HashMap<String, String>();
	static {

		map1.put("/::T", "[p/_0022.png]");
		map1.put("/:shake", "[p/_0067.png]");
		map1.put("/::*", "[p/_0036.png]");
		map1.put("/::8", "[p/_0084.png]");
		map1.put("/:footb", "[p/_0097.png]");
		map1.put("/:kn", "[p/_0066.png]");
		map1.put("/:8-)", "[p/_0021.png]");
		map1.put("/:turn", "[p/_0070.png]");
		map1.put("/:xx", "[p/_0005.png]");
		map1.put("/::Z", "[p/_0035.png]");
		map1.put("/::B", "[p/_0019.png]");
		map1.put("/:|-)", "[p/_0082.png]");
		map1.put("/:dig", "[p/_0085.png]");
		map1.put("/:,@@", "[p/_0049.png]");
		map1.put("/:lvu", "[p/_0104.png]");
		map1.put("/:#-O", "[p/_0071.png]");
		map1.put("/:share", "[p/_0054.png]");
		map1.put("/:<L>", "[p/_0068.png]");
		map1.put("/:cake", "[p/_0065.png]");
		map1.put("/:strong", "[p/_0052.png]");
		map1.put("/:wipe", "[p/_0006.png]");
		map1.put("/:X-)", "[p/_0041.png]");
		map1.put("/:moon", "[p/_0079.png]");
		map1.put("/:li", "[p/_0098.png]");
		map1.put("/:,@P", "[p/_0003.png]");
		map1.put("/:<O>", "[p/_0064.png]");
		map1.put("/:,@!", "[p/_0039.png]");
		map1.put("/::O", "[p/_0033.png]");
		map1.put("/:beer", "[p/_0095.png]");
		map1.put("/:pig", "[p/_0017.png]");
		map1.put("/:hiphot", "[p/_0102.png]");
		map1.put("/:handclap", "[p/_0086.png]");
		map1.put("/:showlove", "[p/_0073.png]");
		map1.put("/:fade", "[p/_0016.png]");
		map1.put("/::'(", "[p/_0010.png]");
		map1.put("/:v", "[p/_0055.png]");
		map1.put("/:circle", "[p/_0038.png]");
		map1.put("/:@@", "[p/_0077.png]");
		map1.put("/::'|", "[p/_0090.png]");
		map1.put("/:8*", "[p/_0051.png]");
		map1.put("/:oo", "[p/_0096.png]");
		map1.put("/::(", "[p/_0032.png]");
		map1.put("/::P", "[p/_0001.png]");
		map1.put("/:bye", "[p/_0004.png]");
		map1.put("/:sun", "[p/_0099.png]");
		map1.put("/::!", "[p/_0026.png]");
		map1.put("/::$", "[p/_0020.png]");
		map1.put("/::)", "[p/_0023.png]");
		map1.put("/:<W>", "[p/_0007.png]");
		map1.put("/:hug", "[p/_0045.png]");
		map1.put("/::-S", "[p/_0083.png]");
		map1.put("/:,@f", "[p/_0042.png]");
		map1.put("/:love", "[p/_0029.png]");
		map1.put("/:coffee", "[p/_0080.png]");
		map1.put("/:>-|", "[p/_0048.png]");
		map1.put("/:&>", "[p/_0061.png]");
		map1.put("/:no", "[p/_0075.png]");
		map1.put("/::-O", "[p/_0089.png]");
		map1.put("/:basketb", "[p/_0092.png]");
		map1.put("/:heart", "[p/_0028.png]");
		map1.put("/:@>", "[p/_0044.png]");
		map1.put("/::Q", "[p/_0013.png]");
		map1.put("/:eat", "[p/_0058.png]");
		map1.put("/:ladybug", "[p/_0062.png]");
		map1.put("/:--b", "[p/_0027.png]");
		map1.put("/:!!!", "[p/_0093.png]");
		map1.put("/::|", "[p/_0043.png]");
		map1.put("/:<&", "[p/_0057.png]");
		map1.put("/:B-)", "[p/_0046.png]");
		map1.put("/:jj", "[p/_0074.png]");
		map1.put("/:skip", "[p/_0101.png]");
		map1.put("/:shit", "[p/_0063.png]");
		map1.put("/:bad", "[p/_0060.png]");
		map1.put("/:ok", "[p/_0076.png]");
		map1.put("/:&-(", "[p/_0087.png]");
		map1.put("/::<", "[p/_0009.png]");
		map1.put("/::d", "[p/_0030.png]");
		map1.put("/::D", "[p/_0000.png]");
		map1.put("/:P-(", "[p/_0014.png]");
		map1.put("/:,@x", "[p/_0011.png]");
		map1.put("/::-|", "[p/_0025.png]");
		map1.put("/::,@", "[p/_0050.png]");
		map1.put("/:bome", "[p/_0078.png]");
		map1.put("/:break", "[p/_0047.png]");
		map1.put("/::g", "[p/_0081.png]");
		map1.put("/::L", "[p/_0002.png]");
		map1.put("/:oY", "[p/_0069.png]");
		map1.put("/:rose", "[p/_0008.png]");
		map1.put("/::@", "[p/_0024.png]");
		map1.put("/::~", "[p/_0040.png]");
		map1.put("/:,@-D", "[p/_0018.png]");
		map1.put("/:<@", "[p/_0088.png]");
		map1.put("/::+", "[p/_0012.png]");
		map1.put("/::X", "[p/_0015.png]");
		map1.put("/:gift", "[p/_0094.png]");
		map1.put("/:,@o", "[p/_0031.png]");
		map1.put("/:?", "[p/_0034.png]");
		map1.put("/:@x", "[p/_0091.png]");
		map1.put("/::>", "[p/_0037.png]");
		map1.put("/:jump", "[p/_0100.png]");
		map1.put("/:pd", "[p/_0059.png]");
		map1.put("/:weak", "[p/_0053.png]");
		map1.put("/:kotow", "[p/_0072.png]");
		map1.put("/:@)", "[p/_0056.png]");
		map1.put("/:kiss", "[p/_0103.png]");
	}

	/**
	 * Bracketed text names mapped to the same image markers that map1 produces.
	 */
	private static final HashMap<String, String> map2 = new HashMap<String, String>();
	static {
		map2.put("[吐]", "[p/_0022.png]");
		map2.put("[发抖]", "[p/_0067.png]");
		map2.put("[亲亲]", "[p/_0036.png]");
		map2.put("[折磨]", "[p/_0084.png]");
		map2.put("[足球]", "[p/_0097.png]");
		map2.put("[刀]", "[p/_0066.png]");
		map2.put("[得意]", "[p/_0021.png]");
		map2.put("[回头]", "[p/_0070.png]");
		map2.put("[敲打]", "[p/_0005.png]");
		map2.put("[睡]", "[p/_0035.png]");
		map2.put("[美女]", "[p/_0019.png]");
		map2.put("[困]", "[p/_0082.png]");
		map2.put("[抠鼻]", "[p/_0085.png]");
		map2.put("[晕]", "[p/_0049.png]");
		map2.put("[爱你]", "[p/_0104.png]");
		map2.put("[激动]", "[p/_0071.png]");
		map2.put("[握手]", "[p/_0054.png]");
		map2.put("[飞吻]", "[p/_0068.png]");
		map2.put("[蛋糕]", "[p/_0065.png]");
		map2.put("[强]", "[p/_0052.png]");
		map2.put("[擦汗]", "[p/_0006.png]");
		map2.put("[阴险]", "[p/_0041.png]");
		map2.put("[月亮]", "[p/_0079.png]");
		map2.put("[闪电]", "[p/_0098.png]");
		map2.put("[偷笑]", "[p/_0003.png]");
		map2.put("[怄火]", "[p/_0064.png]");
		map2.put("[衰]", "[p/_0039.png]");
		map2.put("[惊讶]", "[p/_0033.png]");
		map2.put("[啤酒]", "[p/_0095.png]");
		map2.put("[猪头]", "[p/_0017.png]");
		map2.put("[街舞]", "[p/_0102.png]");
		map2.put("[鼓掌]", "[p/_0086.png]");
		map2.put("[示爱]", "[p/_0073.png]");
		map2.put("[凋谢]", "[p/_0016.png]");
		map2.put("[大哭]", "[p/_0010.png]");
		map2.put("[胜利]", "[p/_0055.png]");
		map2.put("[转圈]", "[p/_0038.png]");
		map2.put("[拳头]", "[p/_0077.png]");
		map2.put("[快哭了]", "[p/_0090.png]");
		map2.put("[可怜]", "[p/_0051.png]");
		map2.put("[乒乓]", "[p/_0096.png]");
		map2.put("[难过]", "[p/_0032.png]");
		map2.put("[调皮]", "[p/_0001.png]");
		map2.put("[再见]", "[p/_0004.png]");
		map2.put("[太阳]", "[p/_0099.png]");
		map2.put("[惊恐]", "[p/_0026.png]");
		map2.put("[害羞]", "[p/_0020.png]");
		map2.put("[微笑]", "[p/_0023.png]");
		map2.put("[西瓜]", "[p/_0007.png]");
		map2.put("[抱抱]", "[p/_0045.png]");
		map2.put("[咒骂]", "[p/_0083.png]");
		map2.put("[奋斗]", "[p/_0042.png]");
		map2.put("[爱情]", "[p/_0029.png]");
		map2.put("[咖啡]", "[p/_0080.png]");
		map2.put("[鄙视]", "[p/_0048.png]");
		map2.put("[右太极]", "[p/_0061.png]");
		map2.put("[NO]", "[p/_0075.png]");
		map2.put("[哈欠]", "[p/_0089.png]");
		map2.put("[篮球]", "[p/_0092.png]");
		map2.put("[爱心]", "[p/_0028.png]");
		map2.put("[右哼哼]", "[p/_0044.png]");
		map2.put("[抓狂]", "[p/_0013.png]");
		map2.put("[饭]", "[p/_0058.png]");
		map2.put("[瓢虫]", "[p/_0062.png]");
		map2.put("[冷汗]", "[p/_0027.png]");
		map2.put("[骷髅]", "[p/_0093.png]");
		map2.put("[发呆]", "[p/_0043.png]");
		map2.put("[左太极]", "[p/_0057.png]");
		map2.put("[坏笑]", "[p/_0046.png]");
		map2.put("[勾引]", "[p/_0074.png]");
		map2.put("[跳绳]", "[p/_0101.png]");
		map2.put("[便便]", "[p/_0063.png]");
		map2.put("[差劲]", "[p/_0060.png]");
		map2.put("[OK]", "[p/_0076.png]");
		map2.put("[糗大了]", "[p/_0087.png]");
		map2.put("[流泪]", "[p/_0009.png]");
		map2.put("[白眼]", "[p/_0030.png]");
		map2.put("[呲牙]", "[p/_0000.png]");
		map2.put("[委屈]", "[p/_0014.png]");
		map2.put("[秘密]", "[p/_0011.png]");
		map2.put("[尴尬]", "[p/_0025.png]");
		map2.put("[大兵]", "[p/_0050.png]");
		map2.put("[炸弹]", "[p/_0078.png]");
		map2.put("[心碎]", "[p/_0047.png]");
		map2.put("[饥饿]", "[p/_0081.png]");
		map2.put("[流汗]", "[p/_0002.png]");
		map2.put("[投降]", "[p/_0069.png]");
		map2.put("[玫瑰]", "[p/_0008.png]");
		map2.put("[发怒]", "[p/_0024.png]");
		map2.put("[撇嘴]", "[p/_0040.png]");
		map2.put("[可爱]", "[p/_0018.png]");
		map2.put("[左哼哼]", "[p/_0088.png]");
		map2.put("[酷]", "[p/_0012.png]");
		map2.put("[闭嘴]", "[p/_0015.png]");
		map2.put("[礼物]", "[p/_0094.png]");
		map2.put("[傲慢]", "[p/_0031.png]");
		map2.put("[疑问]", "[p/_0034.png]");
		map2.put("[吓]", "[p/_0091.png]");
		map2.put("[憨笑]", "[p/_0037.png]");
		map2.put("[跳跳]", "[p/_0100.png]");
		map2.put("[菜刀]", "[p/_0059.png]");
		map2.put("[弱]", "[p/_0053.png]");
		map2.put("[磕头]", "[p/_0072.png]");
		map2.put("[抱拳]", "[p/_0056.png]");
		map2.put("[献吻]", "[p/_0103.png]");
	}

	/**
	 * Lazy and unsynchronized. Two first calls at the same time can build two instances, which
	 * makes no difference because there is no instance state.
	 */
	public static FaceImgUtil getInstance() {
		if (mInstance == null) {
			mInstance = new FaceImgUtil();

		}
		return mInstance;
	}

	/**
	 * Converts chat codes in txt to image markers and leaves any other "/:" text as it was. txt
	 * must not be null. For example, "hi /::)/:x" becomes "hi [p/_0023.png]/:x", because "/:x" is
	 * not a key.
	 */
	public String Weixin2APP(String txt) {

		if (txt.contains("/:")) {
			// The inserted markers contain no ':', so no pass creates a new "/:". Each pass marks
			// one leftover occurrence, so the loop runs at most once per "/:" in the input.
			while (txt.contains("/:")) {
				// Keys are tried in HashMap iteration order, which is unspecified. Where two codes
				// overlap in the text, the result depends on which one is tried first. replace
				// swaps every occurrence of the key.
				Set<String> c = map1.keySet();

				for (String key : c) {
					if (txt.contains(key)) {
						txt = txt.replace(key, map1.get(key));
					}
				}
				// 临时标记已处理的 "/:"，避免死循环，最后再还原
				txt = txt.replaceFirst("/:", "/~:");
			}
		}
		// This restores every "/~:" marked by the loop. The pattern has no regex metacharacters,
		// so replaceAll acts here as a plain literal replace.
		txt = txt.replaceAll("/~:", "/:");
		return txt;
	}

	/**
	 * Converts known image markers back to chat codes in a single left-to-right pass. Unknown
	 * markers and an unclosed "[p/" are copied unchanged. For example, in "a[p/_0023.png]b" start
	 * is 1 and end is 12, so substring(1, 14) is "[p/_0023.png]" and the result is "a/::)b".
	 */
	public String APP2Weixin(String txt) {

		String temp;
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		int start;

		while ((start = txt.indexOf("[p/", pos)) != -1) {
			// This is the first "g]" after start. It can belong to a later marker when the current
			// "[p/" is not a real one.
			int end = txt.indexOf("g]", start);
			if (end == -1) {
				// With no closing "g]" left, the text from pos onward is copied verbatim after the
				// loop.
				break;
			}
			temp = txt.substring(start, end + 2);
			String value = map.get(temp);
			if (value != null) {
				sb.append(txt, pos, start).append(value);
				pos = end + 2;
			} else {
				// This skips only past "[p/" rather than to end + 2, so a genuine marker inside
				// the rejected span is still found on the next search. pos grows on every pass, so
				// the loop ends.
				sb.append(txt, pos, start + 3);
				pos = start + 3;
			}
		}
		sb.append(txt, pos, txt.length());
		return sb.toString();
	}
}
