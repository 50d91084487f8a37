/*
 * Shows SRRIMaster orders as list rows with edit and delete buttons, and filters them by text.
 * getView reads from the adapter's lists field, getCount measures the same field, and filter
 * replaces it before calling notifyDataSetChanged. The buttons hand the row's record and its
 * position in lists back to the ListSDSView passed in. Delete first asks for confirmation in an
 * AlertDialog, and only the Yes button goes on to the delete callback.
 */
package mac.ship.adapter;

import android.annotation.SuppressLint;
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
import mac.ship.pojo.SRRIMaster;

public class AdapterSRRIMaster extends ArrayAdapter<SRRIMaster> implements Filterable {
    Activity context = null;
    int resource;
    /**
     * Rows currently shown. Because filter replaces this list, the positions passed to the edit
     * and delete callbacks index it and not the full list.
     */
    ArrayList<SRRIMaster> lists;
    ArrayList<SRRIMaster> listFilter;
    ListSDSView listDonHang;

    public AdapterSRRIMaster(Activity context, int resource, ArrayList<SRRIMaster> objects, ListSDSView listDonHang) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.lists = objects;
        this.listDonHang = listDonHang;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View row;
        row = inflater.inflate(resource, null);
        try {
            SRRIMaster mobel = lists.get(position);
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

            // The order's number, code, date and employee are written with the status. Every other
            // view looked up above keeps its layout text.
            txSTT.setText((position + 1) + "");
            txKeyID.setText(mobel.getMa());
            txNgay.setText(mobel.getNgayVanDon().toString2());
            txTenNhanVien.setText(mobel.getTenNVKhaiThac());
            txIDNhanVien.setText(mobel.getMaNVKhaiThac());

            txTrangThai.setText("" + mobel.getTrangThai());

            Log.d(this.getClass().getSimpleName(), "TenBang2" + mobel.getMa());

            // The listener captures mobel and position as they were when this row was bound, so it
            // always reports the record drawn in this row.
            btEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listDonHang.editDonHangHienTai(mobel, position);
                }
            });

            btDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One listener serves both dialog buttons and tells them apart by which. No
                    // does nothing, and the dialog simply closes.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    //Yes button clicked
                                    listDonHang.deleteDonHangHienTai(mobel, position);
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    break;
                            }
                        }
                    };

                    // The confirmation dialog is built on the adapter's Activity and shown right
                    // away. The delete callback runs only from its Yes button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Bạn muốn xóa?")
                            .setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row;
    }
    @Override
    public int getCount() {
        // Sizes the adapter's own lists, so after filter only the matches are drawn.
        return lists.size();
    }

    //FILTER BINDING DATA TO LISVIEW /////////////////////////////////////////////////////////////////////////////////

    public ArrayList<SRRIMaster> filter(String charText, ArrayList<SRRIMaster> arrayListMain) {
        lists = new ArrayList<SRRIMaster>();
        listFilter = new ArrayList<SRRIMaster>();
        listFilter = arrayListMain;
        // Empty text brings back every order of arrayListMain.
        if (charText.length() == 0) //mac text rong
        {
            lists.addAll(listFilter);
        } else {
            for (SRRIMaster wp : listFilter) {
                if (wp.getMa().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getNgayVanDon().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTenNVKhaiThac().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTenNVLap().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTenDonVi().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTenDonViVietTat().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getEditUser().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                }
            }
            Log.d(this.getClass().getSimpleName(), "filter" + lists.size());
        }
        // Redraws the list view from the new lists.
        notifyDataSetChanged();
        return lists;
    }
}
