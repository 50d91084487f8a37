/*
 * Lists receipt slips as rows with approve, detail and delete buttons that report to a
 * ListPhieuThuTien handler. getView binds the slip at a position in filteredList and wires the
 * buttons. Delete first asks for confirmation. filter rebuilds filteredList from a given list by
 * text search and refreshes the view. getCount reads filteredList, so positions passed to the
 * handler index the current filter result.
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
import android.widget.Button;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import mac.ship.R;
import mac.ship.client.FormatClient;
import mac.ship.model.ListPhieuThuTien;
import mac.ship.pojo.PhieuThuTien;

public class AdapterPhieuThuTien extends ArrayAdapter<PhieuThuTien> implements Filterable {

    Activity context;
    int resource;
    /**
     * The slips currently shown; initially the same list as the superclass, then whatever filter
     * last built.
     */
    ArrayList<PhieuThuTien> filteredList;
    ArrayList<PhieuThuTien> sourceList;
    /**
     * Receives Duyet, ChiTiet and Xoa calls with the tapped slip and its row index.
     */
    ListPhieuThuTien listDiTuyen;

    public AdapterPhieuThuTien(Activity context, int resource, ArrayList<PhieuThuTien> lists, ListPhieuThuTien listDiTuyen) {
        super(context, resource, lists);

        this.context = context;
        this.resource = resource;
        this.filteredList = lists;
        this.sourceList = lists;
        this.listDiTuyen = listDiTuyen;

    }


    @Override
    public int getCount() {
        // The visible count follows filteredList, not the superclass list.
        return filteredList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;

        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on each call.
        view = inflater.inflate(resource, null);

        // A failure while binding is printed and the partly filled row is still returned.
        try {
            // The slip is captured here, so each button acts on this object even if filteredList
            // is replaced later.
            final PhieuThuTien mobel = filteredList.get(position);
            TextView txSTT = (TextView) view.findViewById(R.id.txSTT);
            // The receiver-name view is filled from HoTenNguoiNop.
            TextView txTenNguoiNhan = (TextView) view.findViewById(R.id.txNguoiNhanTien);
            TextView txSoChungTu = (TextView) view.findViewById(R.id.txSoChungTu);
            TextView txNgay = (TextView) view.findViewById(R.id.txNgay);
            TextView txDiaChi = (TextView) view.findViewById(R.id.txDiaChi);
            TextView txGhiChu = (TextView) view.findViewById(R.id.txGhiChu);
            TextView txSoTien = (TextView) view.findViewById(R.id.txSoTien);


            Button btDuyet = (Button) view.findViewById(R.id.btDuyet);
            Button btChiTiet = (Button) view.findViewById(R.id.btChiTiet);
            Button btXoa = (Button) view.findViewById(R.id.btXoa);

            // The sequence number and the amount are turned into text through FormatClient and its
            // getResult.
            FormatClient fc = new FormatClient(mobel.getSTT());
            txSTT.setText(fc.getResult());
            txTenNguoiNhan.setText(mobel.getHoTenNguoiNop());
            // The document number view shows the slip's KeyID.
            txSoChungTu.setText(mobel.getKeyID());
            txNgay.setText(mobel.getNgayChungTu().toStringddMMyyyy("/"));
            txDiaChi.setText(mobel.getDiaChi());
            txGhiChu.setText(mobel.getGhiChu());
            FormatClient fc1 = new FormatClient(mobel.getSoTien());
            txSoTien.setText("Số tiền: "+fc1.getResult());
            Log.d(this.getClass().getSimpleName(), "TenBang2" + mobel.getKeyID());


            btDuyet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listDiTuyen.Duyet(mobel,position);
                }
            });

            btChiTiet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listDiTuyen.ChiTiet(mobel,position);
                }
            });

            // Delete is two-step: Xoa runs only when the confirmation dialog's positive button is
            // chosen.
            btXoa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    listDiTuyen.Xoa(mobel,position);
                                    break;

                                // Choosing No does nothing more; the AlertDialog closes itself on
                                // either button.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    break;
                            }
                        }
                    };

                    new AlertDialog.Builder(context).setMessage("Bạn muốn xóa?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();


                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return view;
    }

    /**
     * Sets sourceList to list and builds a new filteredList of matching slips. Fields are
     * lowercased but charText is not, so only lowercase search text can match letters.
     */
    public ArrayList<PhieuThuTien> filter(String charText, ArrayList<PhieuThuTien> list) {

        filteredList = new ArrayList<PhieuThuTien>();
        sourceList = new ArrayList<PhieuThuTien>();
        sourceList = list;
        if (charText.length() == 0) {
            // Empty text keeps every slip.
            filteredList.addAll(sourceList);
        } else {
            for (PhieuThuTien wp : sourceList) {
                // The search covers KeyID, TenDonVi, DiaChi, HoTenNguoiNop and GhiChu. The else-if
                // chain adds a slip at most once. Example: text "kho" found in both DiaChi and
                // GhiChu adds the slip once, at the DiaChi branch.
                if (wp.getKeyID().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                } else if (wp.getTenDonVi().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                } else if (wp.getDiaChi().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                } else if (wp.getHoTenNguoiNop().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                } else if (wp.getGhiChu().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                } else if (wp.getTenDonVi().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                }

            }
            Log.d(this.getClass().getSimpleName(), "filter" + filteredList.size());
        }

        // Redraws the list view so it reads the new filteredList.
        notifyDataSetChanged();
        return filteredList;

    }

}
