/*
 * Converts JSON objects to CommunityDetail values and back using Moshi's streaming reader and
 * writer. The constructor fetches five child adapters from the Moshi instance once. fromJson and
 * toJson then share those adapters across the 22 fields. Reading matches each key against a
 * prebuilt options table, keeps values in nullable locals, and builds the object only after the
 * closing brace. Every field is required and non-null in both directions, and unknown keys are
 * skipped.
 */
package com.tw.lordevo.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * 社区详情
 */
class CommunityDetailJsonAdapter : JsonAdapter<CommunityDetail> {

    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering every branch of the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoThumbnail", "scene", "page", "webScene", "videoUrl", "content", "featuredReviews", "followers", "id", "imgs", "likes", "likesNum", "memberHeadImg", "memberId", "memberName", "product", "showFollowBtn", "system", "title", "status", "shareMemberName", "shareMemberHeadImg")

    /**
     * A single String adapter serves all 13 text fields, because only the type matters for lookup.
     */
    private val stringAdapter: JsonAdapter<kotlin.String>

    /**
     * Reads and writes the featuredReviews array through whatever adapter Moshi resolves for
     * FeaturedReview elements.
     */
    private val listOfFeaturedReviewAdapter: JsonAdapter<List<FeaturedReview>>

    /**
     * A single Int adapter serves all six numeric fields: id, likes, likesNum, showFollowBtn,
     * system and status.
     */
    private val intAdapter: JsonAdapter<kotlin.Int>

    /**
     * Handles the imgs array, element by element, through the BannerImg adapter Moshi provides.
     */
    private val listOfBannerImgAdapter: JsonAdapter<List<BannerImg>>

    /**
     * Delegates the nested product object to Moshi's adapter for Product.
     */
    private val productAdapter: JsonAdapter<Product>

    /**
     * Adapter lookup runs once per instance here and not per call. The third argument is only the
     * field name Moshi reports if it cannot build an adapter, so "videoThumbnail" labels the
     * lookup shared by every string field.
     */
    constructor(moshi: Moshi) : super() {
        // A parameterized Type is built because List::class.java alone loses the element type, and
        // Moshi would then not know to decode FeaturedReview items.
        val typesListOfFeaturedReview: Type = Types.newParameterizedType(kotlin.collections.List::class.java, FeaturedReview::class.java)
        val typesListOfBannerImg: Type = Types.newParameterizedType(kotlin.collections.List::class.java, BannerImg::class.java)

        stringAdapter = moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "videoThumbnail")

        listOfFeaturedReviewAdapter = moshi.adapter<List<FeaturedReview>>(typesListOfFeaturedReview, emptySet(), "featuredReviews")
        intAdapter = moshi.adapter<kotlin.Int>(kotlin.Int::class.java, emptySet(), "id")

        listOfBannerImgAdapter = moshi.adapter<List<BannerImg>>(typesListOfBannerImg, emptySet(), "imgs")

        productAdapter = moshi.adapter<Product>(Product::class.java, emptySet(), "product")
    }

    /**
     * The capacity is the exact output length: "GeneratedJsonAdapter(" is 21 characters,
     * "CommunityDetail" is 15 and ")" is 1, for 37 in total.
     */
    override fun toString(): kotlin.String = buildString(capacity = 37) {
        append("GeneratedJsonAdapter(").append("CommunityDetail").append(')')
    }

    /**
     * Reads one JSON object field by field into locals and constructs the result at the end. Key
     * order in the input does not matter, and the first required key that is absent or null aborts
     * with an exception.
     */
    override fun fromJson(reader: JsonReader): CommunityDetail {

        // Null in these locals means "not yet seen". Each branch below refuses to store a JSON
        // null, so a non-null local always holds a real value.
        var videoThumbnail: kotlin.String? = null
        var scene: kotlin.String? = null
        var page: kotlin.String? = null
        var webScene: kotlin.String? = null
        var videoUrl: kotlin.String? = null
        var content: kotlin.String? = null
        var featuredReviews: List<FeaturedReview>? = null
        var followers: kotlin.String? = null
        var id: kotlin.Int? = null
        var imgs: List<BannerImg>? = null
        var likes: kotlin.Int? = null
        var likesNum: kotlin.Int? = null
        var memberHeadImg: kotlin.String? = null
        var memberId: kotlin.String? = null
        var memberName: kotlin.String? = null
        var product: com.tw.lordevo.net.model.Product? = null
        var showFollowBtn: kotlin.Int? = null
        var system: kotlin.Int? = null
        var title: kotlin.String? = null
        var status: kotlin.Int? = null
        var shareMemberName: kotlin.String? = null
        var shareMemberHeadImg: kotlin.String? = null
        // The reader must be positioned at an object start; any other token makes beginObject
        // throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with the options table. For example, key "id" sits
            // at position 8 and runs branch 8, while an unlisted key returns -1.
            when (reader.selectName(options)) {
                // An explicit "videoThumbnail": null fails right away with unexpectedNull, which
                // is a different error from the key being absent.
                0 -> videoThumbnail = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoThumbnail", "videoThumbnail", reader)

                1 -> scene = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scene", "scene", reader)

                2 -> page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                3 -> webScene = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("webScene", "webScene", reader)

                4 -> videoUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoUrl", "videoUrl", reader)

                5 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)

                // A repeated key is read again, and the later value overwrites the earlier one in
                // the local.
                6 -> featuredReviews = listOfFeaturedReviewAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("featuredReviews", "featuredReviews", reader)

                7 -> followers = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("followers", "followers", reader)

                // The id value goes through the Int adapter, so a value that is not an integer
                // fails inside that adapter before this null check.
                8 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                9 -> imgs = listOfBannerImgAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgs", "imgs", reader)
                10 -> likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes", reader)
                11 -> likesNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("likesNum", "likesNum", reader)

                12 -> memberHeadImg = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("memberHeadImg", "memberHeadImg", reader)

                13 -> memberId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("memberId", "memberId", reader)

                14 -> memberName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("memberName", "memberName", reader)

                // The whole nested product object is consumed here, so the loop resumes at the
                // next key of this object.
                15 -> product = productAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("product", "product", reader)

                16 -> showFollowBtn = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showFollowBtn", "showFollowBtn", reader)

                17 -> system = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("system", "system", reader)
                18 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                19 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                20 -> shareMemberName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shareMemberName", "shareMemberName", reader)

                21 -> shareMemberHeadImg = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shareMemberHeadImg", "shareMemberHeadImg", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including any nested object or array,
                    // so the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before returning so that the reader is left just past
        // this object for the caller.
        reader.endObject()
        // Any of the 22 keys that never appeared is reported through missingProperty. Because
        // Kotlin evaluates arguments in order, the first absent one in this list is the one named
        // in the error.
        return CommunityDetail(
                videoThumbnail = videoThumbnail ?: throw Util.missingProperty("videoThumbnail", "videoThumbnail",
                        reader),
                scene = scene ?: throw Util.missingProperty("scene", "scene", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader),
                webScene = webScene ?: throw Util.missingProperty("webScene", "webScene", reader),
                videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                featuredReviews = featuredReviews ?: throw Util.missingProperty("featuredReviews", "featuredReviews",
                        reader),
                followers = followers ?: throw Util.missingProperty("followers", "followers", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                imgs = imgs ?: throw Util.missingProperty("imgs", "imgs", reader),
                likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
                likesNum = likesNum ?: throw Util.missingProperty("likesNum", "likesNum", reader),
                memberHeadImg = memberHeadImg ?: throw Util.missingProperty("memberHeadImg", "memberHeadImg", reader),
                memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
                memberName = memberName ?: throw Util.missingProperty("memberName", "memberName", reader),
                product = product ?: throw Util.missingProperty("product", "product", reader),
                showFollowBtn = showFollowBtn ?: throw Util.missingProperty("showFollowBtn", "showFollowBtn", reader),
                system = system ?: throw Util.missingProperty("system", "system", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                shareMemberName = shareMemberName ?: throw Util.missingProperty("shareMemberName", "shareMemberName",
                        reader),
                shareMemberHeadImg = shareMemberHeadImg ?: throw Util.missingProperty("shareMemberHeadImg",
                        "shareMemberHeadImg", reader)
        )
    }

    /**
     * Writes all 22 keys in the same order as the options table. Since every property is non-null,
     * the output always contains every key with a concrete value.
     */
    override fun toJson(writer: JsonWriter, value: CommunityDetail?) {
        // A null value is rejected here instead of being written as JSON null, so callers that
        // need null output must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed immediately by exactly one value write, or the writer's
        // object state becomes invalid.
        writer.beginObject()
        writer.name("videoThumbnail")
        stringAdapter.toJson(writer, value.videoThumbnail)
        writer.name("scene")
        stringAdapter.toJson(writer, value.scene)
        writer.name("page")
        stringAdapter.toJson(writer, value.page)
        writer.name("webScene")
        stringAdapter.toJson(writer, value.webScene)
        writer.name("videoUrl")
        stringAdapter.toJson(writer, value.videoUrl)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("featuredReviews")
        // The list adapter writes a JSON array and passes each FeaturedReview to its element
        // adapter.
        listOfFeaturedReviewAdapter.toJson(writer, value.featuredReviews)
        writer.name("followers")
        stringAdapter.toJson(writer, value.followers)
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
        writer.name("memberId")
        stringAdapter.toJson(writer, value.memberId)
        writer.name("memberName")
        stringAdapter.toJson(writer, value.memberName)
        writer.name("product")
        // Writing product emits a nested object produced entirely by Moshi's Product adapter.
        productAdapter.toJson(writer, value.product)
        writer.name("showFollowBtn")
        intAdapter.toJson(writer, value.showFollowBtn)
        writer.name("system")
        intAdapter.toJson(writer, value.system)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("shareMemberName")
        stringAdapter.toJson(writer, value.shareMemberName)
        writer.name("shareMemberHeadImg")
        stringAdapter.toJson(writer, value.shareMemberHeadImg)
        // endObject closes the object opened at the top of this method, which balances the
        // writer's nesting.
        writer.endObject()
    }
}
