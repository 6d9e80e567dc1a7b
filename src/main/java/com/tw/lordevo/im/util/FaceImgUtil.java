/*
 * Converts chat text in both directions between chat emoticon codes such as "/::D" and in-app
 * image markers such as "[p/_0000.png]". Static tables, filled once when the class loads, drive
 * the conversion. codeToMarker feeds Weixin2APP, which replaces codes with markers. markerToCode
 * feeds APP2Weixin, which scans for markers and swaps each known one back to its code, and a third
 * table maps bracketed text names onto the same markers. Both methods only read the tables and
 * keep no per-call state, so the object from getInstance carries nothing of its own.
 */
package com.tw.lordevo.im.util;

import java.util.HashMap;
import java.util.Set;

/**
 * 微信表情代码与应用内表情图片标记之间的互相转换
 */

public class FaceImgUtil {
	/**
	 * Created on the first getInstance call and returned from then on; the class has no instance
	 * fields, so the object only gives access to the two conversion methods.
	 */
	private static FaceImgUtil mInstance;

	/**
	 * Image marker to chat code, used by APP2Weixin. This table must stay the exact inverse of
	 * codeToMarker, so a new emoticon needs an entry in both. Markers keep the form "[p/_NNNN.png]"
	 * because APP2Weixin finds them by the leading "[p/" and the trailing "g]".
	 */
	private static final HashMap<String, String> markerToCode = new HashMap<String, String>();
	static {

		// Keys here are the full marker text including both brackets, so a lookup needs the exact
		// substring that APP2Weixin cuts out, for example "[p/_0022.png]" and not "_0022.png".
		markerToCode.put("[p/_0022.png]", "/::T");
		markerToCode.put("[p/_0067.png]", "/:shake");
		markerToCode.put("[p/_0036.png]", "/::*");
		markerToCode.put("[p/_0084.png]", "/::8");
		markerToCode.put("[p/_0097.png]", "/:footb");
		markerToCode.put("[p/_0066.png]", "/:kn");
		markerToCode.put("[p/_0021.png]", "/:8-)");
		markerToCode.put("[p/_0070.png]", "/:turn");
		markerToCode.put("[p/_0005.png]", "/:xx");
		markerToCode.put("[p/_0035.png]", "/::Z");
		markerToCode.put("[p/_0019.png]", "/::B");
		markerToCode.put("[p/_0082.png]", "/:|-)");
		markerToCode.put("[p/_0085.png]", "/:dig");
		markerToCode.put("[p/_0049.png]", "/:,@@");
		markerToCode.put("[p/_0104.png]", "/:lvu");
		markerToCode.put("[p/_0071.png]", "/:#-O");
		markerToCode.put("[p/_0054.png]", "/:share");
		markerToCode.put("[p/_0068.png]", "/:<L>");
		markerToCode.put("[p/_0065.png]", "/:cake");
		markerToCode.put("[p/_0052.png]", "/:strong");
		markerToCode.put("[p/_0006.png]", "/:wipe");
		markerToCode.put("[p/_0041.png]", "/:X-)");
		markerToCode.put("[p/_0079.png]", "/:moon");
		markerToCode.put("[p/_0098.png]", "/:li");
		markerToCode.put("[p/_0003.png]", "/:,@P");
		markerToCode.put("[p/_0064.png]", "/:<O>");
		markerToCode.put("[p/_0039.png]", "/:,@!");
		markerToCode.put("[p/_0033.png]", "/::O");
		markerToCode.put("[p/_0095.png]", "/:beer");
		markerToCode.put("[p/_0017.png]", "/:pig");
		markerToCode.put("[p/_0102.png]", "/:hiphot");
		markerToCode.put("[p/_0086.png]", "/:handclap");
		markerToCode.put("[p/_0073.png]", "/:showlove");
		markerToCode.put("[p/_0016.png]", "/:fade");
		markerToCode.put("[p/_0010.png]", "/::'(");
		markerToCode.put("[p/_0055.png]", "/:v");
		markerToCode.put("[p/_0038.png]", "/:circle");
		markerToCode.put("[p/_0077.png]", "/:@@");
		markerToCode.put("[p/_0090.png]", "/::'|");
		markerToCode.put("[p/_0051.png]", "/:8*");
		markerToCode.put("[p/_0096.png]", "/:oo");
		markerToCode.put("[p/_0032.png]", "/::(");
		markerToCode.put("[p/_0001.png]", "/::P");
		markerToCode.put("[p/_0004.png]", "/:bye");
		markerToCode.put("[p/_0099.png]", "/:sun");
		markerToCode.put("[p/_0026.png]", "/::!");
		markerToCode.put("[p/_0020.png]", "/::$");
		markerToCode.put("[p/_0023.png]", "/::)");
		markerToCode.put("[p/_0007.png]", "/:<W>");
		markerToCode.put("[p/_0045.png]", "/:hug");
		markerToCode.put("[p/_0083.png]", "/::-S");
		markerToCode.put("[p/_0042.png]", "/:,@f");
		markerToCode.put("[p/_0029.png]", "/:love");
		markerToCode.put("[p/_0080.png]", "/:coffee");
		markerToCode.put("[p/_0048.png]", "/:>-|");
		markerToCode.put("[p/_0061.png]", "/:&>");
		markerToCode.put("[p/_0075.png]", "/:no");
		markerToCode.put("[p/_0089.png]", "/::-O");
		markerToCode.put("[p/_0092.png]", "/:basketb");
		markerToCode.put("[p/_0028.png]", "/:heart");
		markerToCode.put("[p/_0044.png]", "/:@>");
		markerToCode.put("[p/_0013.png]", "/::Q");
		markerToCode.put("[p/_0058.png]", "/:eat");
		markerToCode.put("[p/_0062.png]", "/:ladybug");
		markerToCode.put("[p/_0027.png]", "/:--b");
		markerToCode.put("[p/_0093.png]", "/:!!!");
		markerToCode.put("[p/_0043.png]", "/::|");
		markerToCode.put("[p/_0057.png]", "/:<&");
		markerToCode.put("[p/_0046.png]", "/:B-)");
		markerToCode.put("[p/_0074.png]", "/:jj");
		markerToCode.put("[p/_0101.png]", "/:skip");
		markerToCode.put("[p/_0063.png]", "/:shit");
		markerToCode.put("[p/_0060.png]", "/:bad");
		markerToCode.put("[p/_0076.png]", "/:ok");
		markerToCode.put("[p/_0087.png]", "/:&-(");
		markerToCode.put("[p/_0009.png]", "/::<");
		markerToCode.put("[p/_0030.png]", "/::d");
		markerToCode.put("[p/_0000.png]", "/::D");
		markerToCode.put("[p/_0014.png]", "/:P-(");
		markerToCode.put("[p/_0011.png]", "/:,@x");
		markerToCode.put("[p/_0025.png]", "/::-|");
		markerToCode.put("[p/_0050.png]", "/::,@");
		markerToCode.put("[p/_0078.png]", "/:bome");
		markerToCode.put("[p/_0047.png]", "/:break");
		markerToCode.put("[p/_0081.png]", "/::g");
		markerToCode.put("[p/_0002.png]", "/::L");
		markerToCode.put("[p/_0069.png]", "/:oY");
		markerToCode.put("[p/_0008.png]", "/:rose");
		markerToCode.put("[p/_0024.png]", "/::@");
		markerToCode.put("[p/_0040.png]", "/::~");
		markerToCode.put("[p/_0018.png]", "/:,@-D");
		markerToCode.put("[p/_0088.png]", "/:<@");
		markerToCode.put("[p/_0012.png]", "/::+");
		markerToCode.put("[p/_0015.png]", "/::X");
		markerToCode.put("[p/_0094.png]", "/:gift");
		markerToCode.put("[p/_0031.png]", "/:,@o");
		markerToCode.put("[p/_0034.png]", "/:?");
		markerToCode.put("[p/_0091.png]", "/:@x");
		markerToCode.put("[p/_0037.png]", "/::>");
		markerToCode.put("[p/_0100.png]", "/:jump");
		markerToCode.put("[p/_0059.png]", "/:pd");
		markerToCode.put("[p/_0053.png]", "/:weak");
		markerToCode.put("[p/_0072.png]", "/:kotow");
		markerToCode.put("[p/_0056.png]", "/:@)");
		markerToCode.put("[p/_0103.png]", "/:kiss");

	}

	/**
	 * Chat code to image marker, used by Weixin2APP. Every key begins with "/:", and Weixin2APP
	 * does nothing unless "/:" is present, so a code without that prefix would be replaced only
	 * when the text also held some "/:".
	 */
	private static final HashMap<String, String> codeToMarker = new HashMap<String, String>();
	static {

		// Keys are matched as plain substrings, not whole tokens, so "/:okay" becomes the "/:ok"
		// marker followed by "ay".
		codeToMarker.put("/::T", "[p/_0022.png]");
		codeToMarker.put("/:shake", "[p/_0067.png]");
		codeToMarker.put("/::*", "[p/_0036.png]");
		codeToMarker.put("/::8", "[p/_0084.png]");
		codeToMarker.put("/:footb", "[p/_0097.png]");
		codeToMarker.put("/:kn", "[p/_0066.png]");
		codeToMarker.put("/:8-)", "[p/_0021.png]");
		codeToMarker.put("/:turn", "[p/_0070.png]");
		codeToMarker.put("/:xx", "[p/_0005.png]");
		codeToMarker.put("/::Z", "[p/_0035.png]");
		codeToMarker.put("/::B", "[p/_0019.png]");
		codeToMarker.put("/:|-)", "[p/_0082.png]");
		codeToMarker.put("/:dig", "[p/_0085.png]");
		codeToMarker.put("/:,@@", "[p/_0049.png]");
		codeToMarker.put("/:lvu", "[p/_0104.png]");
		codeToMarker.put("/:#-O", "[p/_0071.png]");
		codeToMarker.put("/:share", "[p/_0054.png]");
		codeToMarker.put("/:<L>", "[p/_0068.png]");
		codeToMarker.put("/:cake", "[p/_0065.png]");
		codeToMarker.put("/:strong", "[p/_0052.png]");
		codeToMarker.put("/:wipe", "[p/_0006.png]");
		codeToMarker.put("/:X-)", "[p/_0041.png]");
		codeToMarker.put("/:moon", "[p/_0079.png]");
		codeToMarker.put("/:li", "[p/_0098.png]");
		codeToMarker.put("/:,@P", "[p/_0003.png]");
		codeToMarker.put("/:<O>", "[p/_0064.png]");
		codeToMarker.put("/:,@!", "[p/_0039.png]");
		codeToMarker.put("/::O", "[p/_0033.png]");
		codeToMarker.put("/:beer", "[p/_0095.png]");
		codeToMarker.put("/:pig", "[p/_0017.png]");
		codeToMarker.put("/:hiphot", "[p/_0102.png]");
		codeToMarker.put("/:handclap", "[p/_0086.png]");
		codeToMarker.put("/:showlove", "[p/_0073.png]");
		codeToMarker.put("/:fade", "[p/_0016.png]");
		codeToMarker.put("/::'(", "[p/_0010.png]");
		codeToMarker.put("/:v", "[p/_0055.png]");
		codeToMarker.put("/:circle", "[p/_0038.png]");
		codeToMarker.put("/:@@", "[p/_0077.png]");
		codeToMarker.put("/::'|", "[p/_0090.png]");
		codeToMarker.put("/:8*", "[p/_0051.png]");
		codeToMarker.put("/:oo", "[p/_0096.png]");
		codeToMarker.put("/::(", "[p/_0032.png]");
		codeToMarker.put("/::P", "[p/_0001.png]");
		codeToMarker.put("/:bye", "[p/_0004.png]");
		codeToMarker.put("/:sun", "[p/_0099.png]");
		codeToMarker.put("/::!", "[p/_0026.png]");
		codeToMarker.put("/::$", "[p/_0020.png]");
		codeToMarker.put("/::)", "[p/_0023.png]");
		codeToMarker.put("/:<W>", "[p/_0007.png]");
		codeToMarker.put("/:hug", "[p/_0045.png]");
		codeToMarker.put("/::-S", "[p/_0083.png]");
		codeToMarker.put("/:,@f", "[p/_0042.png]");
		codeToMarker.put("/:love", "[p/_0029.png]");
		codeToMarker.put("/:coffee", "[p/_0080.png]");
		codeToMarker.put("/:>-|", "[p/_0048.png]");
		codeToMarker.put("/:&>", "[p/_0061.png]");
		codeToMarker.put("/:no", "[p/_0075.png]");
		codeToMarker.put("/::-O", "[p/_0089.png]");
		codeToMarker.put("/:basketb", "[p/_0092.png]");
		codeToMarker.put("/:heart", "[p/_0028.png]");
		codeToMarker.put("/:@>", "[p/_0044.png]");
		codeToMarker.put("/::Q", "[p/_0013.png]");
		codeToMarker.put("/:eat", "[p/_0058.png]");
		codeToMarker.put("/:ladybug", "[p/_0062.png]");
		codeToMarker.put("/:--b", "[p/_0027.png]");
		codeToMarker.put("/:!!!", "[p/_0093.png]");
		codeToMarker.put("/::|", "[p/_0043.png]");
		codeToMarker.put("/:<&", "[p/_0057.png]");
		codeToMarker.put("/:B-)", "[p/_0046.png]");
		codeToMarker.put("/:jj", "[p/_0074.png]");
		codeToMarker.put("/:skip", "[p/_0101.png]");
		codeToMarker.put("/:shit", "[p/_0063.png]");
		codeToMarker.put("/:bad", "[p/_0060.png]");
		codeToMarker.put("/:ok", "[p/_0076.png]");
		codeToMarker.put("/:&-(", "[p/_0087.png]");
		codeToMarker.put("/::<", "[p/_0009.png]");
		codeToMarker.put("/::d", "[p/_0030.png]");
		codeToMarker.put("/::D", "[p/_0000.png]");
		codeToMarker.put("/:P-(", "[p/_0014.png]");
		codeToMarker.put("/:,@x", "[p/_0011.png]");
		codeToMarker.put("/::-|", "[p/_0025.png]");
		codeToMarker.put("/::,@", "[p/_0050.png]");
		codeToMarker.put("/:bome", "[p/_0078.png]");
		codeToMarker.put("/:break", "[p/_0047.png]");
		codeToMarker.put("/::g", "[p/_0081.png]");
		codeToMarker.put("/::L", "[p/_0002.png]");
		codeToMarker.put("/:oY", "[p/_0069.png]");
		codeToMarker.put("/:rose", "[p/_0008.png]");
		codeToMarker.put("/::@", "[p/_0024.png]");
		codeToMarker.put("/::~", "[p/_0040.png]");
		codeToMarker.put("/:,@-D", "[p/_0018.png]");
		codeToMarker.put("/:<@", "[p/_0088.png]");
		codeToMarker.put("/::+", "[p/_0012.png]");
		codeToMarker.put("/::X", "[p/_0015.png]");
		codeToMarker.put("/:gift", "[p/_0094.png]");
		codeToMarker.put("/:,@o", "[p/_0031.png]");
		codeToMarker.put("/:?", "[p/_0034.png]");
		codeToMarker.put("/:@x", "[p/_0091.png]");
		codeToMarker.put("/::>", "[p/_0037.png]");
		codeToMarker.put("/:jump", "[p/_0100.png]");
		codeToMarker.put("/:pd", "[p/_0059.png]");
		codeToMarker.put("/:weak", "[p/_0053.png]");
		codeToMarker.put("/:kotow", "[p/_0072.png]");
		codeToMarker.put("/:@)", "[p/_0056.png]");
		codeToMarker.put("/:kiss", "[p/_0103.png]");
	}

	/**
	 * Bracketed text names mapped to the same image markers that codeToMarker produces.
	 */
	private static final HashMap<String, String> nameToMarker = new HashMap<String, String>();
	static {
		// A marker reached through this table turns back into a chat code in APP2Weixin only if
		// markerToCode also has that exact marker.
		nameToMarker.put("[吐]", "[p/_0022.png]");
		nameToMarker.put("[发抖]", "[p/_0067.png]");
		nameToMarker.put("[亲亲]", "[p/_0036.png]");
		nameToMarker.put("[折磨]", "[p/_0084.png]");
		nameToMarker.put("[足球]", "[p/_0097.png]");
		nameToMarker.put("[刀]", "[p/_0066.png]");
		nameToMarker.put("[得意]", "[p/_0021.png]");
		nameToMarker.put("[回头]", "[p/_0070.png]");
		nameToMarker.put("[敲打]", "[p/_0005.png]");
		nameToMarker.put("[睡]", "[p/_0035.png]");
		nameToMarker.put("[美女]", "[p/_0019.png]");
		nameToMarker.put("[困]", "[p/_0082.png]");
		nameToMarker.put("[抠鼻]", "[p/_0085.png]");
		nameToMarker.put("[晕]", "[p/_0049.png]");
		nameToMarker.put("[爱你]", "[p/_0104.png]");
		nameToMarker.put("[激动]", "[p/_0071.png]");
		nameToMarker.put("[握手]", "[p/_0054.png]");
		nameToMarker.put("[飞吻]", "[p/_0068.png]");
		nameToMarker.put("[蛋糕]", "[p/_0065.png]");
		nameToMarker.put("[强]", "[p/_0052.png]");
		nameToMarker.put("[擦汗]", "[p/_0006.png]");
		nameToMarker.put("[阴险]", "[p/_0041.png]");
		nameToMarker.put("[月亮]", "[p/_0079.png]");
		nameToMarker.put("[闪电]", "[p/_0098.png]");
		nameToMarker.put("[偷笑]", "[p/_0003.png]");
		nameToMarker.put("[怄火]", "[p/_0064.png]");
		nameToMarker.put("[衰]", "[p/_0039.png]");
		nameToMarker.put("[惊讶]", "[p/_0033.png]");
		nameToMarker.put("[啤酒]", "[p/_0095.png]");
		nameToMarker.put("[猪头]", "[p/_0017.png]");
		nameToMarker.put("[街舞]", "[p/_0102.png]");
		nameToMarker.put("[鼓掌]", "[p/_0086.png]");
		nameToMarker.put("[示爱]", "[p/_0073.png]");
		nameToMarker.put("[凋谢]", "[p/_0016.png]");
		nameToMarker.put("[大哭]", "[p/_0010.png]");
		nameToMarker.put("[胜利]", "[p/_0055.png]");
		nameToMarker.put("[转圈]", "[p/_0038.png]");
		nameToMarker.put("[拳头]", "[p/_0077.png]");
		nameToMarker.put("[快哭了]", "[p/_0090.png]");
		nameToMarker.put("[可怜]", "[p/_0051.png]");
		nameToMarker.put("[乒乓]", "[p/_0096.png]");
		nameToMarker.put("[难过]", "[p/_0032.png]");
		nameToMarker.put("[调皮]", "[p/_0001.png]");
		nameToMarker.put("[再见]", "[p/_0004.png]");
		nameToMarker.put("[太阳]", "[p/_0099.png]");
		nameToMarker.put("[惊恐]", "[p/_0026.png]");
		nameToMarker.put("[害羞]", "[p/_0020.png]");
		nameToMarker.put("[微笑]", "[p/_0023.png]");
		nameToMarker.put("[西瓜]", "[p/_0007.png]");
		nameToMarker.put("[抱抱]", "[p/_0045.png]");
		nameToMarker.put("[咒骂]", "[p/_0083.png]");
		nameToMarker.put("[奋斗]", "[p/_0042.png]");
		nameToMarker.put("[爱情]", "[p/_0029.png]");
		nameToMarker.put("[咖啡]", "[p/_0080.png]");
		nameToMarker.put("[鄙视]", "[p/_0048.png]");
		nameToMarker.put("[右太极]", "[p/_0061.png]");
		nameToMarker.put("[NO]", "[p/_0075.png]");
		nameToMarker.put("[哈欠]", "[p/_0089.png]");
		nameToMarker.put("[篮球]", "[p/_0092.png]");
		nameToMarker.put("[爱心]", "[p/_0028.png]");
		nameToMarker.put("[右哼哼]", "[p/_0044.png]");
		nameToMarker.put("[抓狂]", "[p/_0013.png]");
		nameToMarker.put("[饭]", "[p/_0058.png]");
		nameToMarker.put("[瓢虫]", "[p/_0062.png]");
		nameToMarker.put("[冷汗]", "[p/_0027.png]");
		nameToMarker.put("[骷髅]", "[p/_0093.png]");
		nameToMarker.put("[发呆]", "[p/_0043.png]");
		nameToMarker.put("[左太极]", "[p/_0057.png]");
		nameToMarker.put("[坏笑]", "[p/_0046.png]");
		nameToMarker.put("[勾引]", "[p/_0074.png]");
		nameToMarker.put("[跳绳]", "[p/_0101.png]");
		nameToMarker.put("[便便]", "[p/_0063.png]");
		nameToMarker.put("[差劲]", "[p/_0060.png]");
		nameToMarker.put("[OK]", "[p/_0076.png]");
		nameToMarker.put("[糗大了]", "[p/_0087.png]");
		nameToMarker.put("[流泪]", "[p/_0009.png]");
		nameToMarker.put("[白眼]", "[p/_0030.png]");
		nameToMarker.put("[呲牙]", "[p/_0000.png]");
		nameToMarker.put("[委屈]", "[p/_0014.png]");
		nameToMarker.put("[秘密]", "[p/_0011.png]");
		nameToMarker.put("[尴尬]", "[p/_0025.png]");
		nameToMarker.put("[大兵]", "[p/_0050.png]");
		nameToMarker.put("[炸弹]", "[p/_0078.png]");
		nameToMarker.put("[心碎]", "[p/_0047.png]");
		nameToMarker.put("[饥饿]", "[p/_0081.png]");
		nameToMarker.put("[流汗]", "[p/_0002.png]");
		nameToMarker.put("[投降]", "[p/_0069.png]");
		nameToMarker.put("[玫瑰]", "[p/_0008.png]");
		nameToMarker.put("[发怒]", "[p/_0024.png]");
		nameToMarker.put("[撇嘴]", "[p/_0040.png]");
		nameToMarker.put("[可爱]", "[p/_0018.png]");
		nameToMarker.put("[左哼哼]", "[p/_0088.png]");
		nameToMarker.put("[酷]", "[p/_0012.png]");
		nameToMarker.put("[闭嘴]", "[p/_0015.png]");
		nameToMarker.put("[礼物]", "[p/_0094.png]");
		nameToMarker.put("[傲慢]", "[p/_0031.png]");
		nameToMarker.put("[疑问]", "[p/_0034.png]");
		nameToMarker.put("[吓]", "[p/_0091.png]");
		nameToMarker.put("[憨笑]", "[p/_0037.png]");
		nameToMarker.put("[跳跳]", "[p/_0100.png]");
		nameToMarker.put("[菜刀]", "[p/_0059.png]");
		nameToMarker.put("[弱]", "[p/_0053.png]");
		nameToMarker.put("[磕头]", "[p/_0072.png]");
		nameToMarker.put("[抱拳]", "[p/_0056.png]");
		nameToMarker.put("[献吻]", "[p/_0103.png]");
	}

	/**
	 * Lazily creates the instance on the first call and returns the same object on every later
	 * call.
	 */
	public static FaceImgUtil getInstance() {
		if (mInstance == null) {
			mInstance = new FaceImgUtil();

		}
		return mInstance;
	}

	/**
	 * Replaces every known chat code in txt with its image marker and returns the new string; txt
	 * must not be null, since contains is called on it first. Each pass swaps all codes it finds,
	 * then hides one leftover "/:" as "/~:", so the loop ends once no "/:" remains, and the last
	 * step turns each "/~:" back. Example: "hi /::D /:x" becomes "hi [p/_0000.png] /:x" after the
	 * replace pass, the hide step makes "/~:x", the loop stops, and the restore gives "hi
	 * [p/_0000.png] /:x".
	 */
	public String Weixin2APP(String txt) {

		if (txt.contains("/:")) {
			// Markers contain no "/:", so a replace pass cannot build a new code out of a marker;
			// the loop runs about once per unmatched "/:" in the text.
			while (txt.contains("/:")) {
				// Keys come in HashMap order, which is unspecified, so where two codes overlap in
				// the text, the result depends on which key is tried first.
				Set<String> c = codeToMarker.keySet();

				for (String key : c) {
					if (txt.contains(key)) {
						// String.replace swaps every occurrence of the code at once, not just the
						// first.
						txt = txt.replace(key, codeToMarker.get(key));
					}
				}
				// 临时标记已处理的 "/:"，避免死循环，最后再还原
				txt = txt.replaceFirst("/:", "/~:");
			}
		}
		// This runs even when the if was skipped, so a "/~:" already in the input also comes back
		// as "/:". Both replaceFirst and replaceAll take a regex, but these patterns hold no
		// special characters.
		txt = txt.replaceAll("/~:", "/:");
		return txt;
	}

	/**
	 * Copies txt into a builder, swapping each known image marker for its chat code and leaving
	 * everything else unchanged; txt must not be null. pos marks how much of txt has been copied,
	 * and each match copies the gap before it plus the code. Example: for "hi [p/_0000.png]!", the
	 * scan finds "[p/" at 3 and "g]" at 14 and cuts "[p/_0000.png]". It appends "hi " and "/::D"
	 * and sets pos to 16, and the tail copy adds "!" to give "hi /::D!".
	 */
	public String APP2Weixin(String txt) {

		String marker;
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		int start;

		// Searching from pos means text already copied or skipped is never looked at again.
		while ((start = txt.indexOf("[p/", pos)) != -1) {
			// The first "g]" after the start closes the candidate, so a stray "[p/" before a real
			// marker swallows it: in "[p/x [p/_0000.png]", the cut is the whole span, which is not
			// a key.
			int end = txt.indexOf("g]", start);
			// With no closing "g]" left, no later marker can match either, so the rest is copied
			// unchanged after the loop.
			if (end == -1) {
				break;
			}
			marker = txt.substring(start, end + 2);
			// The lookup needs the exact cut text; a different number, extra characters or other
			// letter case give null.
			String value = markerToCode.get(marker);
			if (value != null) {
				sb.append(txt, pos, start).append(value);
				// Resume just past the closing "]" of the matched marker.
				pos = end + 2;
			} else {
				// For an unknown candidate only "[p/" is copied, and the scan resumes right after
				// it, so a real marker inside the span, as in the example above, is still found on
				// the next search. pos also grows by at least three, so the loop always ends.
				sb.append(txt, pos, start + 3);
				pos = start + 3;
			}
		}
		// Copies whatever follows the last match, or the whole input when no marker was found; an
		// empty input gives an empty string.
		sb.append(txt, pos, txt.length());
		return sb.toString();
	}
}
