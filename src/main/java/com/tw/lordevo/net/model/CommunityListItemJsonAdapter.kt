/*
 * Converts CommunityListItem to and from JSON with Moshi's streaming reader and writer. Child
 * adapters for Int, List<Img>, String and nullable String are taken from the Moshi instance once,
 * at construction, and both directions share them. fromJson matches each key against a fixed
 * options table and holds values in nullable locals. It builds the object only after the whole
 * JSON object is read, so key order does not matter. toJson writes the ten properties in a fixed
 * order.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommunityListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityListItem>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so "id" is 0 and
     * "videoThumbnail" is 9; adding or reordering a name means renumbering the when branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "imgs", "likes",
        "likesNum", "memberHeadImg", "memberId", "memberName", "title", "videoUrl",
        "videoThumbnail")

    /**
     * A single Int adapter is shared by id, likes and likesNum.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val listOfImgAdapter: JsonAdapter<List<Img>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Img::class.java), emptySet(),
            "imgs")

    /**
     * Shared by the required memberHeadImg, memberId, memberName and title; a JSON null read
     * through it is turned into an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "memberHeadImg")

    /**
     * Used only for videoUrl and videoThumbnail, where a JSON null is kept as a Kotlin null
     * instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "videoUrl")

    /**
     * Fails if a required key holds JSON null (unexpectedNull) or never appears (missingProperty);
     * for example, an object without "title" is read to its end and then fails when the result is
     * built.
     */
    override fun fromJson(reader: JsonReader): CommunityListItem {
        var id: Int? = null
        var imgs: List<Img>? = null
        var likes: Int? = null
        var likesNum: Int? = null
        var memberHeadImg: String? = null
        var memberId: String? = null
        var memberName: String? = null
        var title: String? = null
        var videoUrl: String? = null
        var videoThumbnail: String? = null
        reader.beginObject()
        // A repeated key is not rejected: each occurrence overwrites the local, so the last one
        // wins.
        while (reader.hasNext()) {
            // Returns the index of the matching entry in options, or -1 for a key not in the
            // table.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> imgs = listOfImgAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgs", "imgs", reader)
                2 -> likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes",
                    "likes", reader)
                3 -> likesNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likesNum",
                    "likesNum", reader)
                4 -> memberHeadImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "memberHeadImg", "memberHeadImg", reader)
                5 -> memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "memberId", "memberId", reader)
                6 -> memberName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "memberName", "memberName", reader)
                7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                // A missing videoUrl and an explicit null both leave it null, so the two cases
                // cannot be told apart afterwards.
                8 -> videoUrl = nullableStringAdapter.fromJson(reader)
                9 -> videoThumbnail = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key and its whole value, including nested objects or
                    // arrays, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommunityListItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            imgs = imgs ?: throw Util.missingProperty("imgs", "imgs", reader),
            likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
            likesNum = likesNum ?: throw Util.missingProperty("likesNum", "likesNum", reader),
            memberHeadImg = memberHeadImg ?: throw Util.missingProperty("memberHeadImg",
                "memberHeadImg", reader),
            memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
            memberName = memberName ?: throw Util.missingProperty("memberName", "memberName",
                reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            videoUrl = videoUrl,
            videoThumbnail = videoThumbnail
        )
    }

    override fun toJson(writer: JsonWriter, value: CommunityListItem?) {
        // A null value is rejected outright; callers that need null support must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("imgs")
        listOfImgAdapter.toJson(writer, value.imgs)
        writer.name("likes")
        intAdapter.toJson(writer, value.likes)
        writer.name("likesNum")
        intAdapter.toJson(writer, value.likesNum)
        writer.name("memberHeadImg")
        stringAdapter.toJson(writer, value.memberHeadImg)
        writer.name("memberId")
        stringAdapter.toJson(writer, value.memberId)
        writer.name("memberName")
        stringAdapter.toJson(writer, value.memberName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.name("videoThumbnail")
        nullableStringAdapter.toJson(writer, value.videoThumbnail)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name in debug output; 39 is the length of the resulting text,
     * used as the builder's starting capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CommunityListItem").append(')')
    }
}
