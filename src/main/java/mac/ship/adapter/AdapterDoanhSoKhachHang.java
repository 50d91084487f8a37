/*
 * Shows BaoCaoTongHop rows in a list, turning each numeric value into text through
 * Double.parseDouble and DecimalFormat, and filters the rows on IDKhachHang, TenKhachHang and
 * DiaChi. filter swaps in a new filteredItems and notifies the view. getCount and getView read
 * that list, so the display follows the last filter call.
 */
package mac.ship.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import mac.ship.R;
import mac.ship.model.ListBaoCaoTongHop;
import mac.ship.pojo.BaoCaoTongHop;

public class AdapterDoanhSoKhachHang extends ArrayAdapter<BaoCaoTongHop> implements
        Filterable {
    Activity context = null;
    int resource;
    ArrayList<BaoCaoTongHop> filteredItems;
    ArrayList<BaoCaoTongHop> sourceItems;
    ListBaoCaoTongHop listDiTuyen;

    public AdapterDoanhSoKhachHang(Activity context, int resource,
                                   ArrayList<BaoCaoTongHop> lists, ListBaoCaoTongHop list) {
        super(context, resource, lists);
        this.context = context;
        this.resource = resource;
        // Both lists start as the constructor's lists object until filter replaces them.
        filteredItems = lists;
        sourceItems = lists;
        this.listDiTuyen = list;

    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        final View row;
        // A fresh row is inflated per call, so any field that fails to bind keeps the layout's
        // text.
        row = inflater.inflate(this.resource, null);
        try {
            // "###" prints whole numbers without grouping, so an STT of 12.0 shows "12". "###,###"
            // groups by thousands, so 1234567 shows "1,234,567" with the default locale's
            // separator. Both round to no decimals using DecimalFormat's default half-even mode.
            DecimalFormat dcstt = new DecimalFormat("###");
            DecimalFormat dcftl = new DecimalFormat("###,###");
            final BaoCaoTongHop mobel = filteredItems.get(position);
            TextView txSTT = (TextView) row.findViewById(R.id.txSTT);
            TextView txIDKhachHang = (TextView) row.findViewById(R.id.txIDKhachHang);
            TextView txTenKhachHang = (TextView) row.findViewById(R.id.txTenKhachHang);
            TextView txDiaChi = (TextView) row.findViewById(R.id.txDiaChi);
            TextView txSoLuongDon = (TextView) row.findViewById(R.id.txSoLuongDon);
            TextView txSoLuong = (TextView) row.findViewById(R.id.txSoLuong);
            TextView txTongTien = (TextView) row.findViewById(R.id.txTongTien);

            // Each number goes through string concatenation and parseDouble, so any type whose
            // text parses will work. Text that does not parse throws NumberFormatException, which
            // is caught below and leaves this and later fields as the layout set them.
            txSTT.setText(dcstt.format(Double.parseDouble(mobel.getSTT() + "")));
            txIDKhachHang.setText(mobel.getIDKhachHang() + "");
            txTenKhachHang.setText(mobel.getTenKhachHang() + "");
            txDiaChi.setText(mobel.getDiaChi() + "");
            txSoLuongDon.setText(dcftl.format(Double.parseDouble(mobel
                    .getSoLuongDon()
                    + "")));
            txSoLuong.setText(dcftl.format(Double.parseDouble(mobel.getSoLuong()
                    + "")));
            txTongTien.setText(dcftl.format(Double.parseDouble(mobel
                    .getTongTien()
                    + "")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row;

    }

    /**
     * Rebuilds filteredItems from arrayListMain. An empty charText keeps all items; otherwise an
     * item is kept once when its lowercased IDKhachHang, TenKhachHang or DiaChi contains charText,
     * tested in that order. Example: charText "12" keeps an item with IDKhachHang 120 even if its
     * TenKhachHang has no "12".
     */
    public ArrayList<BaoCaoTongHop> filter(String charText,
                                           ArrayList<BaoCaoTongHop> arrayListMain) {
        filteredItems = new ArrayList<BaoCaoTongHop>();
        sourceItems = new ArrayList<BaoCaoTongHop>();
        sourceItems = arrayListMain;
        if (charText.length() == 0) {
            filteredItems.addAll(sourceItems);
        } else {
            for (BaoCaoTongHop wp : sourceItems) {
                if (wp.getIDKhachHang().toString()
                        .toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getTenKhachHang().toString()
                        .toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getDiaChi().toString()
                        .toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                }
            }
            Log.d(getClass().getSimpleName(), "filter" + filteredItems.size());
        }
        // Triggers the list view to redraw from the new filteredItems.
        notifyDataSetChanged();
        return filteredItems;
    }

}
