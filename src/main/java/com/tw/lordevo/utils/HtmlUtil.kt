/*
 * Wraps HTML body content in a page whose style scales images to the container width and rounds
 * their corners. Blank content yields only an empty html element.
 */
package com.tw.lordevo.utils

object HtmlUtil {
    fun parse(content: String): String {
        var content = content
        var head = ""
        if (content.isNotBlank()) {
            head = "<head>\n" +
                    "<style type=\"text/css\">img{ max-width: 100%; width:auto; height:auto;border-radius:10px} </style>\n" +
                    "</head>\n"
            content = head + "<body>\n" + content + "\n</body>\n"
        } else {
            content = ""
        }
        return "<html>\n" + content + "</html>"
    }
}
