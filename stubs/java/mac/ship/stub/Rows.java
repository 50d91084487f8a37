// Helpers on the stand-in's table rows (JSON objects) and the app's ThoiGian dates {"DateTime":"yyyy-MM-dd HH:mm:ss"}.
package mac.ship.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.function.Predicate;

public final class Rows {
    public static final String EMPTY_DATE = "0001-01-01 00:00:00";

    private Rows() { }

    /** A field as a string: null when the object or field is missing or JSON null; objects and arrays as JSON text. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a number; 0 when it is missing or empty. */
    public static double num(JsonObject o, String field) {
        String v = str(o, field);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Copies of the rows that keep accepts. */
    public static JsonArray copies(JsonArray rows, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) if (keep.test(e.getAsJsonObject())) out.add(copy(e.getAsJsonObject()));
        return out;
    }

    public static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() && ("true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString()));
    }

    /** The rows (not copies) whose field equals value as a string. */
    public static JsonArray find(JsonArray rows, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) if (e.isJsonObject() && Objects.equals(str(e.getAsJsonObject(), field), value)) out.add(e);
        return out;
    }

    public static JsonObject first(JsonArray rows, String field, String value) {
        JsonArray found = find(rows, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    public static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    /** A ThoiGian field's "yyyy-MM-dd HH:mm:ss" (a plain string field is taken as is); null when missing. */
    public static String date(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e != null && e.isJsonObject()) return str(e.getAsJsonObject(), "DateTime");
        return str(row, field);
    }

    /** Whether row's ThoiGian field lies within baoCao's TuNgay..DenNgay; a missing or empty bound does not limit. */
    public static boolean matchesDateRange(JsonObject row, String field, JsonObject baoCao) {
        String d = date(row, field), tu = date(baoCao, "TuNgay"), den = date(baoCao, "DenNgay");
        if (d == null) return false;
        return (tu == null || tu.isEmpty() || EMPTY_DATE.equals(tu) || d.compareTo(tu) >= 0)
                && (den == null || den.isEmpty() || EMPTY_DATE.equals(den) || d.compareTo(den) <= 0);
    }

    public static JsonObject thoiGian(String dateTime) {
        JsonObject t = new JsonObject();
        t.addProperty("DateTime", dateTime);
        return t;
    }

    public static JsonObject now() { return thoiGian(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())); }

    /** Today as "yyyy-MM-dd". */
    public static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }
}
