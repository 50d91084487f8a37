/*
 * Binds SDSView records to list rows and narrows them with a text search. The adapter keeps its
 * own lists field. getView reads the record at the given position from it, getCount reports its
 * size, and filter swaps it for a new list of matches before calling notifyDataSetChanged, which
 * changes what the list view shows. Each row is inflated fresh and its text views are filled from
 * the record, with the TienThuDauNhan amount formatted as Vietnamese currency.
 */
package mac.ship.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import mac.ship.R;
import mac.ship.model.ListSDSView;
import mac.ship.pojo.SDSView;

public class AdapterSDSView extends ArrayAdapter<SDSView> {
    Activity context = null;
    int resource;
    /**
     * Rows currently shown. It starts as the constructor's list and is replaced by each filter
     * call, while ArrayAdapter keeps the list it was given.
     */
    ArrayList<SDSView> lists;
    ArrayList<SDSView> listFilter;
    ListSDSView listChiTietDonHang;

    public AdapterSDSView(Activity context, int resource, ArrayList<SDSView> objects, ListSDSView listNhanTuyen) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.lists = objects;
        this.listChiTietDonHang = listNhanTuyen;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        @SuppressLint("ViewHolder") View row;
        row = inflater.inflate(resource, null);
        try {
            SDSView mobel = lists.get(position);
            TextView txMaBPBK = (TextView) row.findViewById(R.id.txMaBPBK);
            TextView txTenNguoiNhan = (TextView) row.findViewById(R.id.txTenNguoiNhan);
            TextView txDiaChiNhan = (TextView) row.findViewById(R.id.txDiaChiNhan);
            TextView txTrongLuong = (TextView) row.findViewById(R.id.txTrongLuong);
            TextView txDichVu = (TextView) row.findViewById(R.id.txDichVu);
            TextView txTongCong = (TextView) row.findViewById(R.id.txTienThuDauNhan);

            txMaBPBK.setText(mobel.getMaBPBK());
            txTenNguoiNhan.setText(mobel.getThucNhan());
            txDiaChiNhan.setText(mobel.getDiaChiNhan());
            // Fields are bound in order inside one try. String concatenation turns a null weight
            // into the text "null" instead of throwing.
            txTrongLuong.setText("" + mobel.getTLThuc());
            txDichVu.setText("" + mobel.getTenDichVu());

            // The vi-VN currency format groups thousands and adds the currency symbol.
            // Double.valueOf boxes or parses the amount first, and a value it can't convert throws
            // into the catch, so the total keeps its layout text.
            Locale VN = new Locale("vi", "VN");
            NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
            txTongCong.setText("Tổng cộng: " + vndFormat.format(Double.valueOf(mobel.TienThuDauNhan())));


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row;
    }

    @Override
    public int getCount() {
        // Counts the adapter's own lists rather than ArrayAdapter's list, so after filter the view
        // sees only the matches.
        return lists.size();
    }


    @SuppressLint("DefaultLocale")
    public ArrayList<SDSView> filter(String charText, ArrayList<SDSView> arrayListMain) {
        lists = new ArrayList<SDSView>();
        listFilter = new ArrayList<SDSView>();
        listFilter = arrayListMain;
        // Empty text copies every record of arrayListMain, which restores the full list.
        if (charText.length() == 0) //mac text rong
        {
            lists.addAll(listFilter);
        } else {
            for (SDSView wp : listFilter) {
                if (wp.getTenNguoiGui().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTenNguoiNhan().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTenQuanHuyenNhan().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTenPhuongXaNhan().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTenDichVu().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getDiaChiNhan().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getMaBPBK().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getIDMaster().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                }
            }
            Log.d(this.getClass().getSimpleName(), "filter" + lists.size());
        }
        // Makes the list view call getCount and getView again, and both now read the new lists.
        notifyDataSetChanged();
        return lists;
    }
}
