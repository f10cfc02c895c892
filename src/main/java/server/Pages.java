/*
 * Builds the local server's HTML as plain strings. page assembles the push page with tab links and
 * one or both forms, and done gives a short acknowledgement with a link back to the root.
 */
package server;

/**
 * The pages of the local server: the push page with its tabs (0 link, 1 danmaku, 2 both) and the
 * answer after a push.
 */
final class Pages {

    static String page(int tab) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
                .append("<title>推送</title></head><body>")
                .append("<p><a href=\"/?tab=0\">链接</a> | <a href=\"/?tab=1\">弹幕</a> | <a href=\"/?tab=2\">全部</a></p>");
        // Any tab other than 1 shows the link form, and any tab other than 0 shows the danmaku
        // form, so 2 or an unknown number shows both.
        if (tab != 1) {
            // This form posts to /action with do=push; the server reads only the url field.
            sb.append("<form method=\"post\" action=\"/action\"><h3>推送链接</h3>")
                    .append("<input type=\"hidden\" name=\"do\" value=\"push\">")
                    .append("<input name=\"url\" placeholder=\"http://\"><button type=\"submit\">播放</button></form>");
        }
        if (tab != 0) {
            sb.append("<form method=\"post\" action=\"/danmu\"><h3>推送弹幕</h3>")
                    .append("<input name=\"url\" placeholder=\"http://\"><button type=\"submit\">发送</button></form>");
        }
        return sb.append("</body></html>").toString();
    }

    static String done() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>OK</p>"
                + "<p><a href=\"/\">返回</a></p></body></html>";
    }
}
