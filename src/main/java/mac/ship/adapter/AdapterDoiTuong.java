/*
 * Binds DoiTuong items to list rows with their text, GPS coordinates and four action buttons, each
 * of which hands the item and position to the ListKhachHang owner. filter picks matching items
 * from a supplied list into filteredItems, which getCount and getView read. It then notifies the
 * view, so the list shows only those rows.
 */
package mac.ship.adapter;

import android.app.Activity;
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
import mac.ship.model.ListKhachHang;
import mac.ship.pojo.DoiTuong;

public class AdapterDoiTuong extends ArrayAdapter<DoiTuong> implements
        Filterable {
    Activity context = null;
    int resource;
    ArrayList<DoiTuong> filteredItems;
    ArrayList<DoiTuong> sourceItems;
    /**
     * Owner that receives every button click from the rows.
     */
    ListKhachHang listDoiTuong;

    /**
     * The superclass, filteredItems and sourceItems start on the same list, so every item shows
     * until filter runs.
     */
    public AdapterDoiTuong(Activity context, int resource,
                           ArrayList<DoiTuong> lists, ListKhachHang listKhachHang) {
        super(context, resource, lists);
        this.context = context;
        this.resource = resource;
        filteredItems = lists;
        sourceItems = lists;
        this.listDoiTuong = listKhachHang;

    }

    @Override
    public int getCount() {
        // Counting filteredItems keeps the row count in step with the last filter call.
        return filteredItems.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        final View row;
        // A new row is inflated on each call, ignoring convertView, so each row gets fresh
        // listeners for its position.
        row = inflater.inflate(this.resource, null);
        try {
            final DoiTuong mobel = filteredItems.get(position);
            TextView txSTT = (TextView) row.findViewById(R.id.txSTT);
            TextView txTenNhaThuoc = (TextView) row.findViewById(R.id.txTenNhaThuoc);
            TextView txDiaChi = (TextView) row.findViewById(R.id.txDiaChi);
            TextView txMaKhachHang = (TextView) row.findViewById(R.id.txMaKhachHang);
            TextView txDienThoai = (TextView) row.findViewById(R.id.txDienThoai);
            TextView txTenQuan = (TextView) row.findViewById(R.id.txTenQuan);
            TextView txTenPhuong = (TextView) row.findViewById(R.id.txTenPhuong);
            TextView txGhiChu = (TextView) row.findViewById(R.id.txGhiChu);
            TextView txGPSLat = (TextView) row.findViewById(R.id.txGPSLat);
            TextView txGPSLong = (TextView) row.findViewById(R.id.txGPSLong);
            ImageButton btTaoDonHang = (ImageButton) row.findViewById(R.id.btTaoDonHang);
            ImageButton btCheckGPS = (ImageButton) row
                    .findViewById(R.id.btCheckGPS);
            ImageButton btSuaKhachHang = (ImageButton) row
                    .findViewById(R.id.btSuaKhachHang);
            ImageButton btCheckIn = (ImageButton) row
                    .findViewById(R.id.btCheckIn);
            txSTT.setText(mobel.getSTT() + "");
            txTenNhaThuoc.setText(mobel.getTen());
            txDiaChi.setText(mobel.getDiaChi());
            txMaKhachHang.setText(mobel.getKeyID());
            txDienThoai.setText(mobel.getDienThoai());
            txTenQuan.setText(mobel.getQuanHuyen());
            txTenPhuong.setText(mobel.getPhuongXa());
            txGhiChu.setText(mobel.getGhiChu());
            // Preset to "0" so the fields still show a number if the inner try fails before
            // setting them.
            txGPSLat.setText("0");
            txGPSLong.setText("0");
            // A null coordinate shows "0.0". Any exception here is swallowed, so binding continues
            // to the button listeners below instead of jumping to the outer catch.
            try {
                txGPSLat.setText(mobel.getGPSLat() == null ? "0.0" : mobel
                        .getGPSLat().toString());
                txGPSLong.setText(mobel.getGPSLong() == null ? "0.0"
                        : mobel.getGPSLong().toString());
            } catch (Exception e) {
            }
            Log.d(getClass().getSimpleName(), "TenBang2" + mobel.getKeyID());
            // All four listeners capture this bind's item and position and forward them to the
            // matching owner method.
            btTaoDonHang.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listDoiTuong.taoDon(mobel, position);
                }
            });
            btCheckGPS.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listDoiTuong.checkGPS(mobel, position);
                }
            });
            btSuaKhachHang.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listDoiTuong.suaKhachHang(mobel, position);
                }
            });
            btCheckIn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listDoiTuong.checkIn(mobel, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;

    }

    /**
     * Takes list as the new source. An empty charText keeps every item. Otherwise an item is kept
     * as soon as one of KeyID, Ten, DiaChi, DienThoai, NameSearch, TenVietTat or GhiChu,
     * lowercased and tested in that order, contains charText, so an item matching several fields
     * is still added only once. A null in any field tested before a match throws out of the method
     * before notifyDataSetChanged runs.
     */
    public ArrayList<DoiTuong> filter(String charText,
                                      ArrayList<DoiTuong> list) {
        filteredItems = new ArrayList<DoiTuong>();
        sourceItems = new ArrayList<DoiTuong>();
        sourceItems = list;
        if (charText.length() == 0) {
            filteredItems.addAll(sourceItems);
        } else {
            for (DoiTuong wp : sourceItems) {
                if (wp.getKeyID().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getTen().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getDiaChi().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getDienThoai().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getNameSearch().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getTenVietTat().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getGhiChu().toString().toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                }
            }
            Log.d(getClass().getSimpleName(), "filter" + filteredItems.size());
        }
        // Prompts the list view to redraw from the new filteredItems; the returned list is that
        // same object.
        notifyDataSetChanged();
        return filteredItems;
    }

}
