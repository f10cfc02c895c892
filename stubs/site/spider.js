// The JavaScript spider of the stand-in site (served at {base}/spider.js): it reads the stand-in video
// API whose URL is the site's ext, through the host's req(url, options) -> {code, content}.
var api = "";

function get(query) {
    return JSON.parse(req(api + query, {headers: {"User-Agent": "js-spider"}}).content);
}

function q(text) {
    return encodeURIComponent(text);
}

__JS_SPIDER__ = {
    init: function (ext) {
        api = ext;
    },
    home: function (filter) {
        var home = get("");
        return JSON.stringify({"class": home["class"], "filters": filter ? home.filters : {}, "list": get("?ac=detail&pg=1").list});
    },
    homeVod: function () {
        return JSON.stringify({"list": get("?ac=detail&pg=1").list});
    },
    category: function (tid, pg, filter, extend) {
        return JSON.stringify(get("?ac=detail&t=" + q(tid) + "&pg=" + q(pg) + "&f=" + q(JSON.stringify(extend || {}))));
    },
    detail: function (id) {
        return JSON.stringify(get("?ac=detail&ids=" + q(id)));
    },
    search: function (wd, quick, pg) {
        return JSON.stringify(get("?ac=detail&wd=" + q(wd) + "&pg=" + q(pg || "1")));
    },
    play: function (flag, id, flags) {
        return req("{base}/play?flag=" + q(flag) + "&id=" + q(id)).content;
    },
    proxy: function (params) {
        return [200, "text/plain", "proxy " + (params.url || "")];
    }
};
