/*
 * Binds DiTuyenChiTiet items to list rows. getView inflates the layout, fills its text fields and
 * picks the check-in button's icon from the item's check-in and check-out times. Both row buttons
 * report clicks to the ListDiTuyen owner with the item and its position. filter replaces
 * filteredItems, which getCount and getView read, then notifies the view, so the rows shown follow
 * the last filter call.
 */
package mac.ship.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import mac.ship.R;
import mac.ship.model.ListDiTuyen;
import mac.ship.pojo.DiTuyenChiTiet;
import mac.ship.pojo.ThoiGian;

public class AdapterDiTuyen extends ArrayAdapter<DiTuyenChiTiet> implements Filterable {
    Activity context = null;
    int resource;
    /**
     * Rows currently shown; getCount and getView index into it, and filter replaces it with a new
     * list.
     */
    ArrayList<DiTuyenChiTiet> filteredItems;
    /**
     * List that the last filter call searched; it starts as the same object as filteredItems.
     */
    private ArrayList<DiTuyenChiTiet> sourceItems;
    ListDiTuyen list;

    /**
     * The superclass, filteredItems and sourceItems all start on the same lists object, so every
     * item in it is shown until filter runs.
     */
    public AdapterDiTuyen(Activity context, int resource,
                          ArrayList<DiTuyenChiTiet> lists, ListDiTuyen list) {
        super(context, resource, lists);
        this.context = context;
        this.resource = resource;
        this.filteredItems = lists;
        sourceItems = lists;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Counting filteredItems rather than the superclass list is what makes the view shrink to
        // the filter's matches.
        return filteredItems.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        final View row;
        // A new row is inflated on each call instead of reusing convertView, so icon, tint and
        // visibility start from the layout's defaults every time.
        row = inflater.inflate(this.resource, null);
        try {
            final DiTuyenChiTiet mobel = filteredItems.get(position);
            TextView txSTT = (TextView) row.findViewById(R.id.txSTT);
            TextView txTenNhaThuoc = (TextView) row.findViewById(R.id.txTenNhaThuoc);
            TextView txMaKhachHang = (TextView) row.findViewById(R.id.txMaKhachHang);
            TextView txDienThoai = (TextView) row.findViewById(R.id.txDienThoai);
            TextView txDiaChi = (TextView) row.findViewById(R.id.txDiaChi);
            TextView txGhiChu = (TextView) row.findViewById(R.id.txGhiChu);
            TextView txTenPhuong = (TextView) row.findViewById(R.id.txTenPhuong);
            TextView txTenQuan = (TextView) row.findViewById(R.id.txTenQuan);

            ImageButton btCheckIn = (ImageButton) row.findViewById(R.id.btCheckIn);
            ImageButton btTaoDonHang = (ImageButton) row.findViewById(R.id.btTaoDonHang);

            Log.d(getClass().getSimpleName(),"CheckIn"+mobel.getCheckIn().toString2());
            Log.d(getClass().getSimpleName(),"CheckOut"+mobel.getCheckOut().toString2());
            // A time counts as set when its toString2 passes all three checks. If both times are
            // set, the button shows the flag icon and the order button is visible. If only
            // check-in is set, it shows the exit icon tinted red and the order button is visible.
            // If check-in is not set, it shows the location icon and the order button is
            // INVISIBLE, which keeps its space in the row.
            if (mobel.getCheckIn().toString2() != null
                    && mobel.getCheckIn().toString2() != ""
                    && !mobel.getCheckIn().toString2().equals(ThoiGian.getEmpty())) {
                if (mobel.getCheckOut().toString2() != null
                        && mobel.getCheckOut().toString2() != ""
                        && !mobel.getCheckOut().toString2().equals(ThoiGian.getEmpty()))
                {
                    btCheckIn.setImageResource(R.drawable.ic_flag_black_24dp);
                    btTaoDonHang.setVisibility(View.VISIBLE);
                } else
                {
                    btCheckIn
                            .setImageResource(R.drawable.ic_exit_to_app_black_24dp);
                    btCheckIn.setColorFilter(Color.rgb(0xff,0x00,0x00));
                    btTaoDonHang.setVisibility(View.VISIBLE);
                }
            } else {
                btCheckIn.setImageResource(R.drawable.ic_location_on_black_24dp);
                btTaoDonHang.setVisibility(View.INVISIBLE);
            }
            // Joining with "" turns the number into a String, so setText shows it as text rather
            // than taking an int overload.
            txSTT.setText(mobel.getSTT() + "");
            txTenNhaThuoc.setText(mobel.getTenKhachHang());
            txMaKhachHang.setText(mobel.getIDKhachHang());
            txDienThoai.setText(mobel.getDienThoai());
            txDiaChi.setText(mobel.getDiaChi());
            txGhiChu.setText(mobel.getDienGiai());
            txTenPhuong.setText(mobel.getTenPhuongXa());
            txTenQuan.setText(mobel.getTenQuanHuyen());
            Log.d(getClass().getSimpleName(), "TenBang2" + mobel.getKeyID());

            // Each listener captures this bind's item and position, so a click reports the row as
            // it was when drawn.
            btCheckIn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    list.checkIn(mobel, position);

                }
            });
            btTaoDonHang.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    list.taoDonHang(mobel,position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;

    }

    /**
     * Uses list as the new source. An empty charText copies every item; otherwise an item is kept
     * when one of seven fields, lowercased, contains charText. The else-if chain stops at the
     * first matching field, so each item is added at most once. Example: three items where only
     * the first two have "q1" in their address give a two-item filteredItems, and getCount returns
     * 2.
     */
    public ArrayList<DiTuyenChiTiet> filter(String charText,
                                            ArrayList<DiTuyenChiTiet> list) {
        filteredItems = new ArrayList<DiTuyenChiTiet>();
        sourceItems = new ArrayList<DiTuyenChiTiet>();
        sourceItems = list;
        if (charText.length() == 0) {
            filteredItems.addAll(sourceItems);
        } else {
            for (DiTuyenChiTiet wp : sourceItems) {
                if (wp.getIDKhachHang().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getTenKhachHang().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getDiaChi().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getDienThoai().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getTenQuanHuyen().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getTenPhuongXa().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getGhiChu().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                }
            }
            Log.d(getClass().getSimpleName(), "filter" + filteredItems.size());
        }
        // Makes the list view ask getCount and getView again, which now read the new
        // filteredItems.
        notifyDataSetChanged();
        // Returns the same list the adapter now shows, not a copy.
        return filteredItems;
    }

}
