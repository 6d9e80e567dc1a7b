package com.tw.lordevo.net.response

/**
 * Reply of the group-purchase product share request, parsed whole with Gson; data carries the
 * mini-program page, its scenes and the poster details.
 */
class TaogouShareResponse(
    var data: Data
) {
    class Data(
        var scene: String?,
        var web_scene: String?,
        var page: String?,
        var recommend_type: String?,
        var share_member: String?,
        var image_name: String?,
        var ad_image: String?
    )
}
