/*
 * Converts FeaturedReview objects to and from JSON objects using Moshi. Reading walks the object
 * once and matches each key against a fixed option table. Values go to shared adapters for
 * strings, ints and BannerImg lists, and the FeaturedReview is built only after the object closes
 * and all eight fields have been found. Writing emits the same eight keys through the same
 * adapters. Nulls are rejected in both directions rather than replaced by defaults.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeaturedReviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeaturedReview>() {

    /**
     * The index order here must match the when branches in fromJson: selectName returns the
     * position, so "likes" yields 3, and it returns -1 for any key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoThumbnail", "id", "imgs", "likes", "likesNum",
        "memberHeadImg", "memberName", "title")

    /**
     * This one adapter is reused for all four text fields, and intAdapter is likewise shared by
     * id, likes and likesNum.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "videoThumbnail")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val listOfBannerImgAdapter: JsonAdapter<List<BannerImg>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BannerImg::class.java),
            emptySet(), "imgs")

    override fun toString(): String = "GeneratedJsonAdapter(FeaturedReview)"

    override fun fromJson(reader: JsonReader): FeaturedReview {
        // Every field starts as null so that a key absent from the input can be detected after the
        // loop, where missingProperty is thrown.
        var videoThumbnail: String? = null
        var id: Int? = null
        var imgs: List<BannerImg>? = null
        var likes: Int? = null
        var likesNum: Int? = null
        var memberHeadImg: String? = null
        var memberName: String? = null
        var title: String? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws immediately instead of leaving the
                // field unset.
                0 -> videoThumbnail = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("videoThumbnail", "videoThumbnail", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                2 -> imgs = listOfBannerImgAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("imgs", "imgs", reader)
                3 -> likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes",
                    "likes", reader)
                4 -> likesNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likesNum",
                    "likesNum", reader)
                5 -> memberHeadImg = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("memberHeadImg", "memberHeadImg", reader)
                6 -> memberName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("memberName", "memberName", reader)
                7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value, including any nested object or array, must be consumed too, so
                    // the next hasNext call lands on the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing field throws for the first absent one in this argument order. For example, if
        // both id and title are missing, the error names id.
        return FeaturedReview(
            videoThumbnail = videoThumbnail ?: throw Util.missingProperty("videoThumbnail",
                "videoThumbnail", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            imgs = imgs ?: throw Util.missingProperty("imgs", "imgs", reader),
            likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
            likesNum = likesNum ?: throw Util.missingProperty("likesNum", "likesNum", reader),
            memberHeadImg = memberHeadImg ?: throw Util.missingProperty("memberHeadImg",
                "memberHeadImg", reader),
            memberName = memberName ?: throw Util.missingProperty("memberName", "memberName",
                reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * A null value is refused outright, so nullable references must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FeaturedReview?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, so anything produced here reads back through fromJson
        // with all eight fields present.
        writer.beginObject()
        writer.name("videoThumbnail")
        stringAdapter.toJson(writer, value.videoThumbnail)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("imgs")
        listOfBannerImgAdapter.toJson(writer, value.imgs)
        writer.name("likes")
        intAdapter.toJson(writer, value.likes)
        writer.name("likesNum")
        intAdapter.toJson(writer, value.likesNum)
        writer.name("memberHeadImg")
        stringAdapter.toJson(writer, value.memberHeadImg)
        writer.name("memberName")
        stringAdapter.toJson(writer, value.memberName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
