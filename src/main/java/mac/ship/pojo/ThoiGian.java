/*
 * Holds a date-time as text in the pattern yyyy-MM-dd HH:mm:ss and converts it. GetNow and the
 * Get..NgayTruoc methods build a new instance from the device clock, optionally shifted back a
 * fixed number of days. AddDay parses the stored text, shifts it and writes it back in the same
 * pattern. The getEmpty text marks an unset value: toStringddMMyyyy maps it to an empty string,
 * and otherwise reorders the date part through thucThi.
 */
package mac.ship.pojo;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ThoiGian implements Cloneable, Serializable {

    /**
     * Reads the device clock in the default time zone; the receiver's own value is neither used
     * nor changed.
     */
    public ThoiGian GetNow() {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        ThoiGian tmp = new ThoiGian();
        tmp.setDateTime(timeStamp);
        Log.d("ThoiGian ", timeStamp);
        return tmp;
    }

    public ThoiGian Get30NgayTruoc() {
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls the month and year over as needed when going back past the start of a
        // month.
        cal.add(Calendar.DAY_OF_MONTH, -30);
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
        ThoiGian tmp = new ThoiGian();
        tmp.setDateTime(timeStamp);
        Log.d("ThoiGian ", timeStamp);
        return tmp;
    }

    public ThoiGian Get60NgayTruoc() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -60);
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
        ThoiGian tmp = new ThoiGian();
        tmp.setDateTime(timeStamp);
        Log.d("ThoiGian ", timeStamp);
        return tmp;
    }

    public ThoiGian Get07NgayTruoc() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -7);
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
        ThoiGian tmp = new ThoiGian();
        tmp.setDateTime(timeStamp);
        Log.d("ThoiGian ", timeStamp);
        return tmp;
    }

    public String DateTime;

    public ThoiGian() {
        DateTime = getEmpty();
    }

    public ThoiGian(ThoiGian tmp) {
        this.DateTime = tmp.DateTime;
    }

    @SuppressLint("SimpleDateFormat")
    public void AddDay(Integer days) throws ParseException {
        // Throws ParseException when DateTime does not match the pattern, and in that case the
        // stored value is left as it was.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);//minus number would decrement the days
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
        setDateTime(timeStamp);
    }

    public String getDateTime() {
        return this.DateTime;
    }

    public void setDateTime(String dateTime) {
        this.DateTime = dateTime;
    }

    public String toString() {
        Gson gson = new Gson();
        // Gson skips static members and, by default, null fields, so this gives an object with the
        // single key DateTime, or an empty object when DateTime is null.
        String json = gson.toJson(this);
        return json;
    }

    public ThoiGian(String dateTime) {
        this.DateTime = dateTime;
    }

    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String toString2() {
        return getDateTime() != null ? DateTime.toString( ) : "--/--/--" ;
    }

    /**
     * Expects the date and the time separated by a space. For input "yyyy-MM-dd HH:mm:ss" with
     * strCase "dd/MM/yyyy", truoc is [yyyy, MM, dd] and the result is dd/MM/yyyy. An empty input
     * or an unknown strCase gives "", and input with no space throws
     * ArrayIndexOutOfBoundsException at parts[1].
     */
    public static String thucThi(String string, String strCase) {
        String str = "";
        if (!string.isEmpty()) {
            String[] parts = string.split(" ");
            String[] truoc = parts[0].split("-");
            String[] sau = parts[1].split(":");

            switch (
                    strCase) {
                case "ddMMyyyy":
                    str = truoc[2] + truoc[1] + truoc[0]; break;
                case "dd/MM/yyyy":
                    str = truoc[2] + "/" + truoc[1] + "/" + truoc[0]; break;
                case "dd-MM-yyyy":
                    str = truoc[2] + "-" + truoc[1] + "-" + truoc[0]; break;
            }
        }
        return str;
    }


    public String toStringddMMyyyy(String dauCach) {
        // Only an empty separator, "/" or "-" forms a strCase that thucThi handles; any other
        // separator gives "". A null DateTime throws NullPointerException at equals.
        return getDateTime().equals(getEmpty())  ? "" : thucThi(getDateTime(), "dd" + dauCach + "MM" + dauCach + "yyyy");
    }

    public static String getEmpty () {
        return "0001-01-01 00:00:00";
    }

}
