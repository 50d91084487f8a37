/*
 * Shows DRSMaster records as rows, filling in the MaNVKhaiThac and status fields for each record
 * and logging its code. Each row's delete button opens a Yes/No confirmation dialog. filter
 * rebuilds filteredDrsMasters from a list the caller supplies, keeping records whose code, date,
 * staff names, unit names or edit user contains the query, and then calls notifyDataSetChanged.
 * allDrsMasters stays null until the first filter call, because the constructor never sets it.
 */
package mac.ship.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import mac.ship.model.ListSDSView;
import mac.ship.pojo.DRSMaster;

/**
 * getCount returns the size of filteredDrsMasters, which getView reads.
 */
public class AdapterDRSMaster extends ArrayAdapter<DRSMaster> implements Filterable {
    /**
     * Rows displayed; the constructor sets it to the passed list, and each filter call replaces
     * it.
     */
    ArrayList<DRSMaster> filteredDrsMasters;
    /**
     * Null until the first filter call, which sets it to the caller's list object.
     */
    ArrayList<DRSMaster> allDrsMasters;
    Activity context;
    int resource;
    ListSDSView listDonHang;

    public AdapterDRSMaster(Activity context, int resource, ArrayList<DRSMaster> objects, ListSDSView listDonHang) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.filteredDrsMasters = objects;
        this.listDonHang = listDonHang;
    }

    @Override
    public int getCount() {
        return filteredDrsMasters.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated fresh with a null parent for every position, so convertView is never reused and
        // the XML root's layout parameters are not applied.
        View row = inflater.inflate(resource, null);
        // An exception while binding is printed, and the partly bound row is still returned.
        try {
            DRSMaster mobel = filteredDrsMasters.get(position);
            TextView txSTT = (TextView) row.findViewById(R.id.txSTT);
            TextView txKeyID = (TextView) row.findViewById(R.id.txKeyID);
            TextView txIDKhachHang = (TextView) row.findViewById(R.id.txIDKhachHang);
            TextView txTenKhachHang = (TextView) row.findViewById(R.id.txTenKhachHang);
            TextView txDiaChi = (TextView) row.findViewById(R.id.txDiaChi);
            TextView txNgay = (TextView) row.findViewById(R.id.txNgay);
            TextView txTongTien = (TextView) row.findViewById(R.id.txTongTien);
            TextView txTrangThai = (TextView) row.findViewById(R.id.txTrangThai);
            TextView txIDNhanVien = (TextView) row.findViewById(R.id.txIDNhanVien);
            TextView txTenNhanVien = (TextView) row.findViewById(R.id.txTenNhanVien);
            TextView txGhiChu = (TextView) row.findViewById(R.id.txGhiChu);
            ImageButton btEdit = (ImageButton) row.findViewById(R.id.btEdit);
            ImageButton btDelete = (ImageButton) row.findViewById(R.id.btDelete);

            txIDNhanVien.setText(mobel.getMaNVKhaiThac());
            // Prefixing "" makes the argument a String, so setText shows the value itself and
            // never treats a number as a string resource ID.
            txTrangThai.setText("" + mobel.getTrangThai());

            Log.d(getClass().getSimpleName(), "TenBang2" + mobel.getMa());

            btEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Each tap builds a new dialog whose Yes and No buttons share one listener, which
            // tells them apart by the which argument.
            btDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is BUTTON_POSITIVE for the Yes button and BUTTON_NEGATIVE for
                            // the No button set on the builder below.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    break;
                            }
                        }
                    };
                    // The row's Activity is the dialog context, and show both creates the dialog
                    // and displays it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Bạn muốn xóa?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * charText must already be lowercase, and an empty query copies all of list. Otherwise each
     * record is added once, at its first field containing the query. Any field reached before a
     * match must be non-null, since toString is called on it before the next field is tried.
     */
    public ArrayList<DRSMaster> filter(String charText, ArrayList<DRSMaster> list) {
        filteredDrsMasters = new ArrayList<>();
        allDrsMasters = new ArrayList<DRSMaster>();
        allDrsMasters = list;
        if (charText.length() == 0) {
            filteredDrsMasters.addAll(allDrsMasters);
        } else {
            for (DRSMaster wp : allDrsMasters) {
                if (wp.getMa().toString().toLowerCase().contains(charText)) {
                    filteredDrsMasters.add(wp);
                } else if (wp.getNgayVanDon().toString().toLowerCase().contains(charText)) {
                    filteredDrsMasters.add(wp);
                } else if (wp.getTenNVKhaiThac().toString().toLowerCase().contains(charText)) {
                    filteredDrsMasters.add(wp);
                } else if (wp.getTenNVLap().toString().toLowerCase().contains(charText)) {
                    filteredDrsMasters.add(wp);
                } else if (wp.getTenDonVi().toString().toLowerCase().contains(charText)) {
                    filteredDrsMasters.add(wp);
                } else if (wp.getTenDonViVietTat().toString().toLowerCase().contains(charText)) {
                    filteredDrsMasters.add(wp);
                } else if (wp.getEditUser().toString().toLowerCase().contains(charText)) {
                    filteredDrsMasters.add(wp);
                }
            }
            // The match count is logged only when the query is non-empty.
            Log.d(getClass().getSimpleName(), "filter" + filteredDrsMasters.size());
        }
        // Makes the ListView re-read getCount and getView from the rebuilt filteredDrsMasters.
        notifyDataSetChanged();
        return filteredDrsMasters;
    }
}
