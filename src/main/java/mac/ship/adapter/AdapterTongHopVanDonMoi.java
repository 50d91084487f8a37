/*
 * Adapter that shows new waybill summary rows in a list view, one row per BaoCaoTongHopVanDonMoi,
 * with a detail button that passes the row's entry and position to the ListTongHopVanDonMoi
 * callback. The constructor points filteredList and sourceList at the caller's list, and getCount
 * and getView read filteredList. Calling filter replaces filteredList with a new list of matches
 * and notifies the view, so later rows come from those matches.
 */
package mac.ship.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import mac.ship.R;
import mac.ship.model.ListTongHopVanDonMoi;
import mac.ship.pojo.BaoCaoTongHopVanDonMoi;

public class AdapterTongHopVanDonMoi extends ArrayAdapter<BaoCaoTongHopVanDonMoi> implements Filterable {

    /**
     * filteredList feeds getCount and getView. sourceList is the list most recently handed to the
     * constructor or to filter.
     */
    ArrayList<BaoCaoTongHopVanDonMoi> filteredList, sourceList;
    Activity context;
    int resource;
    ListTongHopVanDonMoi list;

    public AdapterTongHopVanDonMoi(Activity context, int resource, ArrayList<BaoCaoTongHopVanDonMoi> al,ListTongHopVanDonMoi l) {
        super(context, resource, al);
        this.context = context;
        this.resource = resource;
        filteredList = al;
        sourceList = al;
        list = l;
    }

    @Override
    public int getCount() {
        // The count comes from filteredList rather than the base list given to super, so after
        // filter the row count equals the number of matches.
        return filteredList.size();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call without a parent, and convertView is ignored, so
        // nothing carries over from one position to another.
        View row = inflater.inflate(resource, null);
        // Any exception while binding is printed, and the row is still returned, possibly only
        // partly filled.
        try {

            final BaoCaoTongHopVanDonMoi mobel = filteredList.get(position);
            TextView txSTT = (TextView) row.findViewById(R.id.txSTT);
            TextView txUsername = (TextView) row.findViewById(R.id.txUsername);
            TextView txDienThoaiGui = (TextView) row.findViewById(R.id.txDienThoaiGui);
            TextView txTenKhachHang = (TextView) row.findViewById(R.id.txTenKhachHang);
            TextView txDiaChiGui = (TextView) row.findViewById(R.id.txDiaChiGui);
            TextView txSoLuong = (TextView) row.findViewById(R.id.txSoLuong);
            TextView txTongTongTien = (TextView) row.findViewById(R.id.txTongTongTien);
            TextView txTongTienCOD = (TextView) row.findViewById(R.id.txTongTienCOD);
            final Button btChiTiet = (Button) row.findViewById(R.id.btChiTiet);

            txSTT.setText(mobel.getSTT()+"");
            txUsername.setText(mobel.getMaKhachHang());
            txDienThoaiGui.setText(mobel.getDienThoai());
            // "###,###" groups thousands with the locale's separator and rounds away any fraction.
            // For example, 1234567.6 shows as "1,234,568" in an English locale.
            DecimalFormat de = new DecimalFormat("###,###");
            txTenKhachHang.setText(mobel.getTenKhachHang());
            txDiaChiGui.setText(mobel.getDiaChiGui());
            txSoLuong.setText(de.format(mobel.getSoLuong()));
            txTongTienCOD.setText(de.format(mobel.getTienCOD()));
            txTongTongTien.setText(de.format(mobel.getTongTien()));
            Log.d(getClass().getSimpleName(),"TenBang2"+mobel.getMaKhachHang());
            // The listener captures mobel and position as they were when this row was bound, so a
            // click reports that entry.
            btChiTiet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.ChiTiet(mobel,position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Each field is lower-cased, then tested with a case-sensitive contains, so callers must pass
     * charText already lower-cased. The else-if chain adds an entry at most once, even if several
     * fields match. An empty charText copies every entry of list, so list must not be null in that
     * case.
     */
    public ArrayList<BaoCaoTongHopVanDonMoi> filter(String charText, ArrayList<BaoCaoTongHopVanDonMoi> list) {
        filteredList = new ArrayList<BaoCaoTongHopVanDonMoi>();
        sourceList = new ArrayList<BaoCaoTongHopVanDonMoi>();
        sourceList=list;
        if (charText.length() == 0) {
            filteredList.addAll(sourceList);
        } else {
            if (sourceList != null) {
                for (BaoCaoTongHopVanDonMoi wp : sourceList) {
                    if (wp.getMaKhachHang() != null && wp.getMaKhachHang().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getTenKhachHang() != null && wp.getTenKhachHang().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getDiaChiGui() != null && wp.getDiaChiGui().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getDienThoai() != null && wp.getDienThoai().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getTongTien() != null && wp.getTongTien().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getTenTinhThanh() != null && wp.getTenTinhThanh().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getQuanHuyen() != null && wp.getQuanHuyen().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    }else if (wp.getSoLuong() != null && wp.getSoLuong().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    }
                }
            }
        }
        // After the notify, the list view asks getCount and getView again, and they now read the
        // new filteredList.
        notifyDataSetChanged();
        return this.filteredList;
    }

}
