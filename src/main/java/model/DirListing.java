/*
 * Loads one day's guide for one channel from a JSON file into a list of timed programmes, then
 * answers which programme covers a given time. Failures while reading are caught, and the listing
 * keeps whatever programmes were read before the failure, possibly none. getTitle scans that list
 * in order.
 */
package model;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The programme guide of one channel for one day, read from a guide file in the DIYP JSON form:
 * {"date": "yyyy-MM-dd", "epg_data": [{"start": "HH:mm", "end": "HH:mm", "title": ...}]}.
 */
public class DirListing {
    public String name = "";
    public final List<Programme> items = new ArrayList<>();

    /** One programme: its title and start/end times. */
    public static class Programme {
        public final String title;
        public final Date start;
        public final Date end;

        public Programme(String title, Date start, Date end) {
            this.title = title;
            this.start = start;
            this.end = end;
        }
    }

    public DirListing() {
    }

    /**
     * Reads the guide file for the channel called name; each time is the file's date followed by
     * the programme's HH:mm, parsed with format. A missing or unreadable file gives an empty guide.
     */
    public static DirListing from(File file, String name, SimpleDateFormat format) {
        DirListing listing = new DirListing();
        // A null name becomes empty so later reads of name never see null.
        listing.name = name == null ? "" : name;
        if (file == null || !file.isFile()) return listing;
        try {
            // The whole file is read as UTF-8 in one go, and any read or JSON error jumps to the
            // outer catch.
            JSONObject object = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            String date = object.optString("date");
            JSONArray data = object.optJSONArray("epg_data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                try {
                    // Date and time are joined with no separator, so the pattern of format must
                    // expect them back to back, as in "yyyy-MM-ddHH:mm" for the date text followed
                    // by "20:30". An entry whose start or end fails to parse is dropped on its
                    // own, and the loop goes on.
                    listing.items.add(new Programme(entry.optString("title"),
                            format.parse(date + entry.optString("start")), format.parse(date + entry.optString("end"))));
                } catch (ParseException ignored) {
                }
            }
        } catch (Exception e) {
            // Programmes added before the failure stay in the listing.
            e.printStackTrace();
        }
        return listing;
    }

    /** The title of the programme running at time, or "" when none is. */
    public String getTitle(Date time) {
        for (Programme programme : items) {
            // A programme covers its start up to, but not including, its end. With one from 20:00
            // to 21:00 and the next from 21:00, the time 21:00 matches the second. If times
            // overlap, the first match in file order wins.
            if (!time.before(programme.start) && time.before(programme.end)) return programme.title;
        }
        return "";
    }
}
