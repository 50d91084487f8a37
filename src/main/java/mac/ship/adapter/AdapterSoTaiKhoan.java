/*
 * Renders SoTaiKhoan records as list rows and narrows them with a text search. getView and
 * getCount both work on the lists field. filter builds a new lists of matches from the list it is
 * given and calls notifyDataSetChanged so the view redraws from it. The sequence number and the
 * three amounts are shown with DecimalFormat thousand grouping, and missing amounts show as 0.
 */
package mac.ship.adapter;

import android.annotation.SuppressLint;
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
import mac.ship.model.ListSoTaiKhoan;
import mac.ship.pojo.SoTaiKhoan;

public class AdapterSoTaiKhoan extends ArrayAdapter<SoTaiKhoan> implements Filterable {
    Activity context = null;
    int resource;
    ArrayList<SoTaiKhoan> lists; //them filter
    ArrayList<SoTaiKhoan> listFilter; //du lieu da loc
    ListSoTaiKhoan listDiTuyen;

    public AdapterSoTaiKhoan(Activity context, int resource, ArrayList<SoTaiKhoan> objects, ListSoTaiKhoan listDiTuyen) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.lists = objects;
        // Both fields start as the same list object until filter replaces them.
        this.listFilter = lists; //them filter
        this.listDiTuyen = listDiTuyen;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View row;
        row = inflater.inflate(resource, null); //chen doi tuong layout vao row

        try {
            SoTaiKhoan mobel = lists.get(position);
            TextView txSTT = (TextView) row.findViewById(R.id.txSTT);
            TextView txTenDoiTuong = (TextView) row.findViewById(R.id.txTenDoiTuong);
            TextView txNoiDung = (TextView) row.findViewById(R.id.txNoiDung);
            TextView txSoPhieu1 = (TextView) row.findViewById(R.id.txSoPhieu1);
            TextView txSoPhieu2 = (TextView) row.findViewById(R.id.txSoPhieu2);
            TextView txNgay = (TextView) row.findViewById(R.id.txNgay);
            TextView txThu = (TextView) row.findViewById(R.id.txThu);
            TextView txChi = (TextView) row.findViewById(R.id.txChi);
            TextView txTon = (TextView) row.findViewById(R.id.txTon);
            TextView txTaiKhoanNo = (TextView) row.findViewById(R.id.txTaiKhoanNo);
            TextView txTaiKhoanCo = (TextView) row.findViewById(R.id.txTaiKhoanCo);
            TextView txGhiChu = (TextView) row.findViewById(R.id.txGhiChu);
            // "###,###" groups thousands with the default locale's separator and drops decimals
            // using half-even rounding, so 1234567.0 shows as "1,234,567" under an English locale.
            DecimalFormat form = new DecimalFormat("###,###");
            Double st = 0d;
            // A null STT stays 0, and a value of 0 shows as empty text rather than "0". The cast
            // to Double throws into the catch for any other type, and since no view has been set
            // yet, the whole row keeps its layout text.
            if (mobel.getSTT() != null) {
                st = (Double) mobel.getSTT();
            }
            txTenDoiTuong.setText( mobel.getTenDoiTuong());
            txNoiDung.setText("Nội dung: " + mobel.getNoiDung());
            txSoPhieu1.setText( mobel.getSoPhieu1());
            txSoPhieu2.setText( mobel.getSoPhieu2());
            txSTT.setText(st != 0 ? form.format(st)  : "");
            // The date is read before the amounts, so a null date throws into the catch and Thu,
            // Chi, Ton, both accounts and the note keep their layout text.
            txNgay.setText(mobel.getNgayGhiSo().toStringddMMyyyy("/"));
            Log.d(this.getClass().getSimpleName(), mobel.getNgayGhiSo().toString());
            //Set Tong Tien
            Double th = 0d, c = 0d, t = 0d;
            if (mobel.getThu() != null) {
                th = (Double) mobel.getThu();
            }
            if (mobel.getChi() != null) {
                c = (Double) mobel.getChi();
            }
            if (mobel.getTon() != null) {
                t = (Double) mobel.getTon();
            }
            txThu.setText("-");
            txChi.setText("-");
            txTon.setText("-");
            txThu.setText("Thu: " + form.format(th));
            txChi.setText("Chi: " + form.format(c));
            txTon.setText("Tồn: " + form.format(t));
            //Set tk no co
            txTaiKhoanNo.setText("TkNợ: " + mobel.getTkNo());
            txTaiKhoanCo.setText("TkCó: " + mobel.getTkCo());
            txGhiChu.setText(mobel.getGhiChu());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row;
    }
    @Override
    public int getCount() {
        // Counts the adapter's lists, which filter replaces, so the view shows only the matches.
        return lists.size();
    }
    //FILTER BINDING DATA TO LISVIEW /////////////////////////////////////////////////////////////////////////////////

    @SuppressLint("DefaultLocale")
    public ArrayList<SoTaiKhoan> filter(String charText, ArrayList<SoTaiKhoan> arrayListMain) {
        lists = new ArrayList<SoTaiKhoan>();
        listFilter = new ArrayList<SoTaiKhoan>();
        listFilter = arrayListMain;
        // Empty text restores every entry of arrayListMain.
        if (charText.length() == 0) //mac text rong
        {
            lists.addAll(listFilter);
        } else {
            for (SoTaiKhoan wp : listFilter) {

                if (wp.getSoPhieu1().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getSoPhieu2().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getMaDoiTuong().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTenDoiTuong().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getNoiDung().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTkNo().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTkCo().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getGhiChu().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                }
            }
            Log.d(this.getClass().getSimpleName(), "filter" + lists.size());
        }
        // Makes the list view reread getCount and getView from the new lists.
        notifyDataSetChanged();
        return lists;
    }
}
