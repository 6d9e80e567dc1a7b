// Stand-in of the app's backend (test code, not the app): uploads, the files it keeps, and the update package it offers.
package com.tw.lordevo.standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class FileApi {

    private FileApi() {
    }

    static void register(StandInServer s) {
        // EasyHttp sends the part "file" (to fileUploadUrlHost + "/m/file/upload.jhtml"), the TW
        // client "iconfile" (to the login's app_file_upload_url); one reply serves both.
        s.on("/m/file/upload.jhtml", FileApi::upload);
        s.on("/m/fileToAli/uploadToAliOss.jhtml", FileApi::upload);
        s.onPrefix("/files/", req -> {
            String rest = req.path.substring(7);
            int slash = rest.indexOf('/');
            Req.Part part = req.state.files.get(slash < 0 ? rest : rest.substring(0, slash));
            return part == null ? Reply.notFound(req.path) : Reply.bytes(part.contentType, part.data);
        });
        s.onPrefix("/download/", req -> Reply.bytes("application/vnd.android.package-archive", apk(req.path)));
    }

    private static Object upload(Req req) {
        Req.Part part = req.files.containsKey("file") ? req.files.get("file") : req.files.get("iconfile");
        if (part == null || part.data.length == 0) {
            JsonObject o = Reply.fail("没有收到文件");
            o.addProperty("sucess", "1");
            return o;
        }
        String id = String.valueOf(req.state.files.size() + 1);
        req.state.files.put(id, part);
        String name = part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String url = req.server.abs("/files/" + id + "/" + (name.isEmpty() ? "file" : name));
        JsonObject o = Reply.ok();
        o.addProperty("sucess", "0");
        o.addProperty("url", url);
        o.addProperty("iconurl", url);
        return o;
    }

    /** The update package offered at path: a small stand-in body naming it. */
    static byte[] apk(String path) {
        return ("stand-in update package " + path).getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
