/*
 * Renders EMCIDetail items as receiver rows and lets the user call the receiver or confirm the
 * item. Each getView call builds a fresh row and ViewHolder, and shows code, name, phone, address,
 * weight, service and a vi-VN currency amount. Tapping the phone opens showDiaLogCall, and the
 * btNhanVao button passes the item and position to ListBangKeNhanVao.insetBangKeNhanVao. Both
 * listeners look the item up in l1 when tapped. filter replaces l1 with matches from a given list
 * and refreshes the view, and getCount follows l1.
 */
package mac.ship.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import mac.ship.R;
import mac.ship.model.ListBangKeNhanVao;
import mac.ship.pojo.EMCIDetail;

public class AdapterEMCIDetailNhanVao extends ArrayAdapter<EMCIDetail> implements Filterable {
    /**
     * Shared by every getView call and overwritten on each one, so after binding it refers only to
     * the last row built.
     */
    ViewHolder viewHolder;

    public class ViewHolder {
        Button btnXacNhan;
        TextView txSoBill;
        TextView txTenNguoiNhan;
        TextView txtSoDienThoaiNhan;
        TextView txDienThoaiNhan;
        TextView txDiaChiNhan;
        TextView txTrongLuong;
        TextView txDichVu;
        TextView txTienThuDauNhan;
    }

    ListBangKeNhanVao getBangKeNhanVao;
    /**
     * l1 is the list shown. The constructor points both l1 and l2 at the list given to the
     * superclass, and filter later replaces them.
     */
    ArrayList<EMCIDetail> l1 = new ArrayList<>();
    ArrayList<EMCIDetail> l2 = new ArrayList<>();
    int resource;
    Activity activity;

    public AdapterEMCIDetailNhanVao(Activity activity, int resource, ArrayList<EMCIDetail> arrayListEmci,ListBangKeNhanVao getBangKeNhanVao) {
        super(activity, resource, arrayListEmci);
        l1 = arrayListEmci;
        l2 = arrayListEmci;
        this.resource = resource;
        this.activity = activity;
        this.getBangKeNhanVao=getBangKeNhanVao;
    }

    @Override
    public int getCount() {
        return l1.size();
    }

    @NonNull
    @Override
    public View getView(final int position,  View convertView,  ViewGroup parent) {
        // view is null when tested, so every call inflates a new row and builds a new holder; the
        // else branch is not reached and convertView is not reused.
        View view = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(resource, parent, false);
            viewHolder.txSoBill = (TextView) view.findViewById(R.id.txMaBPBK);
            viewHolder.txTenNguoiNhan = (TextView) view.findViewById(R.id.txTenNguoiNhan);
            viewHolder.txtSoDienThoaiNhan = (TextView) view.findViewById(R.id.txDienThoaiNhan);
            // This field and txtSoDienThoaiNhan both look up R.id.txDienThoaiNhan, so they hold
            // the same view; only txtSoDienThoaiNhan is given text and a listener.
            viewHolder.txDienThoaiNhan = (TextView) view.findViewById(R.id.txDienThoaiNhan);
            viewHolder.txDiaChiNhan = (TextView) view.findViewById(R.id.txDiaChiNhan);
            viewHolder.txTrongLuong = (TextView) view.findViewById(R.id.txTrongLuong);
            viewHolder.txDichVu = (TextView) view.findViewById(R.id.txDichVu);
            viewHolder.txTienThuDauNhan = (TextView) view.findViewById(R.id.txTienThuDauNhan);
            viewHolder.btnXacNhan = (Button) view.findViewById(R.id.btNhanVao);
            viewHolder.txtSoDienThoaiNhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from l1 at tap time, using the position captured at
                    // binding, so it comes from whatever list l1 holds when tapped.
                    showDiaLogCall(l1.get(position).getDienThoaiNhan());
                }
            });
            viewHolder.btnXacNhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBangKeNhanVao.insetBangKeNhanVao(l1.get(position),position);
                }
            });
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.txSoBill.setText(l1.get(position).getMaBPBK());
        // String.valueOf turns a null name, phone or address into the text null rather than
        // failing.
        viewHolder.txTenNguoiNhan.setText("Tên : "+String.valueOf(l1.get(position).getTenNguoiNhan()));
        viewHolder.txtSoDienThoaiNhan.setText("ĐT: "+String.valueOf(l1.get(position).getDienThoaiNhan()));
        viewHolder.txDiaChiNhan.setText("Địa chỉ: "+String.valueOf(l1.get(position).getDiaChiNhan()));
        // This binding has no try block, so a null weight or an exception from the amount
        // conversion reaches the caller of getView.
        viewHolder.txTrongLuong.setText(l1.get(position).getTLThuc().toString());
        viewHolder.txDichVu.setText(l1.get(position).getTenDichVu());
        Locale VN = new Locale("vi", "VN");
        NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
        viewHolder.txTienThuDauNhan.setText("Thu hộ:" + vndFormat.format(Double.valueOf(l1.get(position).TienThuDauNhan())));


        return view;
    }


    public void showDiaLogCall(String phoneNumber) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_call);
        Button btn_dialog_cancel = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
        Button btn_dialog_ok = (Button) dialog.findViewById(R.id.btn_dialog_ok);

        final EditText edtPhoneNumber = (EditText) dialog.findViewById(R.id.edtPhoneNumber);
        // The number is placed in an editable field, so the user can change it before calling.
        edtPhoneNumber.setText(phoneNumber);

        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The tel URI is built from the field's text at the moment OK is pressed, not from
                // phoneNumber.
                callIntent.setData(Uri.parse("tel:" + edtPhoneNumber.getText().toString()));
                // Without the CALL_PHONE permission the tap returns and nothing happens; the
                // dialog stays open and no permission is requested here.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                activity.startActivity(callIntent);
            }

        });
        dialog.show();
    }

    public ArrayList<EMCIDetail> filter(String charText, ArrayList<EMCIDetail> list) {
        l1 = new ArrayList<EMCIDetail>();
        l2 = new ArrayList<EMCIDetail>();
        // l2 takes the caller's list itself. With empty charText a null list makes addAll throw,
        // while with other text the null check below yields an empty result.
        l2 = list;
        if (charText.length() == 0) {
            l1.addAll(l2);
        } else {
            if(l2 != null) {
                for (EMCIDetail wp : l2) {
                    // Fields are lower-cased but charText is not, so an upper-case letter in
                    // charText never matches: an matches the name An, but An does not. The first
                    // matching field adds the item, so it is added at most once. This filter also
                    // searches the phone and receiver name.
                    if (wp.getMaBPBK() != null && wp.getMaBPBK().toString().toLowerCase().contains(charText)) {
                        l1.add(wp);
                    } else if (wp.getTenTinhThanhNhan() != null && wp.getTenTinhThanhNhan().toString().toLowerCase().contains(charText)) {
                        l1.add(wp);
                    } else if (wp.getTenQuanHuyenNhan() != null && wp.getTenQuanHuyenNhan().toString().toLowerCase().contains(charText)) {
                        l1.add(wp);
                    } else if (wp.getTenPhuongXaNhan() != null && wp.getTenPhuongXaNhan().toString().toLowerCase().contains((charText))) {
                        l1.add(wp);
                    } else if (wp.getTenDichVu() != null && wp.getTenDichVu().toString().toLowerCase().contains((charText))) {
                        l1.add(wp);
                    } else if (wp.getDienThoaiNhan() != null && wp.getDienThoaiNhan().toString().toLowerCase().contains((charText))) {
                        l1.add(wp);
                    } else if (wp.getDiaChiNhan() != null && wp.getDiaChiNhan().toString().toLowerCase().contains((charText))) {
                        l1.add(wp);
                    } else if (wp.getMaBangKe() != null && wp.getMaBangKe().toString().toLowerCase().contains((charText))) {
                        l1.add(wp);
                    } else if(wp.getTenNguoiNhan()!=null&& wp.getTenNguoiNhan().toString().toLowerCase().contains(charText)){
                        l1.add(wp);

                    }
                }
            }
        }
        // Makes the list view re-read getCount and getView against the new l1.
        notifyDataSetChanged();
        return l1;
    }
}
