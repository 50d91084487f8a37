/*
 * Shows Bill records as rows with the bill number, receiver name, phone, address, weight, service
 * and a total in Vietnamese currency. Tapping the phone text opens a dialog prefilled with the
 * number, and confirming it places a call if CALL_PHONE is granted. Tapping the row button passes
 * the bill and its position to the ListBangKeNhanVao callback. filteredBills is the list that
 * getCount, getView and both listeners index into. filter rebuilds it by substring match against a
 * caller-supplied list and then notifies the ListView to redraw.
 */
package mac.ship.adapter;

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
import mac.ship.pojo.Bill;

public class AdapterBillNhanVao extends ArrayAdapter<Bill> implements Filterable {

    /**
     * Rows displayed; getCount, getView and both click listeners index into it, and filter
     * replaces it.
     */
    ArrayList<Bill> filteredBills = new ArrayList<>();
    /**
     * Source list of the last filter call; the constructor sets it to the same object as
     * filteredBills.
     */
    ArrayList<Bill> allBills = new ArrayList<>();
    int resource;
    Activity activity;
    /**
     * Receives insetBangKeNhanVao calls when a row's button is tapped.
     */
    ListBangKeNhanVao getBangKeNhanVao;
    /**
     * Shared across calls and overwritten by each getView, so it points only at the holder of the
     * most recently built row.
     */
    ViewHolder viewHolder;

    public AdapterBillNhanVao(Activity activity, int resource, ArrayList<Bill> arrayListEmci, ListBangKeNhanVao getBangKeNhanVao) {
        super(activity, resource, arrayListEmci);
        this.filteredBills = arrayListEmci;
        allBills = arrayListEmci;
        this.resource = resource;
        this.activity = activity;
        this.getBangKeNhanVao = getBangKeNhanVao;
    }

    @Override
    public int getCount() {
        return filteredBills.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused
        View view = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            // Passing parent with attachToRoot false applies the parent's layout parameters
            // without adding the row to it; the ListView attaches the returned row itself.
            view = inflater.inflate(resource, parent, false);
            viewHolder.txSoBill = (TextView) view.findViewById(R.id.txMaBPBK);
            viewHolder.txTenNguoiNhan = (TextView) view.findViewById(R.id.txTenNguoiNhan);
            viewHolder.txtSoDienThoaiNhan = (TextView) view.findViewById(R.id.txDienThoaiNhan);
            // This field and txtSoDienThoaiNhan refer to the same TextView, so the phone text and
            // its click listener live on one view.
            viewHolder.txDienThoaiNhan = (TextView) view.findViewById(R.id.txDienThoaiNhan);
            viewHolder.txDiaChiNhan = (TextView) view.findViewById(R.id.txDiaChiNhan);
            viewHolder.txTrongLuong = (TextView) view.findViewById(R.id.txTrongLuong);
            viewHolder.txDichVu = (TextView) view.findViewById(R.id.txDichVu);
            viewHolder.txTienThuDauNhan = (TextView) view.findViewById(R.id.txTienThuDauNhan);
            viewHolder.btnXacNhan = (Button) view.findViewById(R.id.btNhanVao);

            // The listener captures this call's position and looks up the bill in filteredBills at
            // tap time, so it reads whichever list is current then.
            viewHolder.txtSoDienThoaiNhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiaLogCall(filteredBills.get(position).getDienThoaiNhan());
                }
            });

            viewHolder.btnXacNhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index passed is the bill's position in filteredBills, not in allBills.
                    getBangKeNhanVao.insetBangKeNhanVao(filteredBills.get(position), position);
                }
            });

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.txSoBill.setText(filteredBills.get(position).getSoBill());
        viewHolder.txTenNguoiNhan.setText("Tên : " + filteredBills.get(position).getTenNguoiNhan());
        viewHolder.txtSoDienThoaiNhan.setText("ĐT: " + filteredBills.get(position).getDienThoaiNhan());
        viewHolder.txDiaChiNhan.setText("Địa chỉ: " + filteredBills.get(position).getDiaChiNhan());
        // A null weight shows as 0.
        if (filteredBills.get(position).getTrongLuong() != null) {
            viewHolder.txTrongLuong.setText(filteredBills.get(position).getTrongLuong().toString());
        } else {
            viewHolder.txTrongLuong.setText("0");
        }
        viewHolder.txDichVu.setText(filteredBills.get(position).getDichVu());

        // The currency formatter uses Vietnamese grouping and the dong symbol with no decimal
        // places; a new formatter is created for every row.
        Locale VN = new Locale("vi", "VN");
        NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
        viewHolder.txTienThuDauNhan.setText("Tổng tiền:"
                + vndFormat.format(Double.valueOf(filteredBills.get(position).getTongTien())));

        return view;
    }

    /**
     * Caches the row's views; it is stored as the row's tag after the listeners are attached.
     */
    public class ViewHolder {
        TextView txSoBill, txTenNguoiNhan, txtSoDienThoaiNhan, txDienThoaiNhan, txDiaChiNhan, txTrongLuong, txDichVu, txTienThuDauNhan;
        Button btnXacNhan;
    }

    /**
     * Builds a new dialog on each call, and the number stays editable, so OK dials whatever the
     * field holds when tapped. Cancel dismisses the dialog, but OK does not, and without
     * CALL_PHONE granted OK does nothing at all.
     */
    public void showDiaLogCall(String phoneNumber) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_call);
        Button btn_dialog_cancel = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
        Button btn_dialog_ok = (Button) dialog.findViewById(R.id.btn_dialog_ok);
        final EditText edtPhoneNumber = (EditText) dialog.findViewById(R.id.edtPhoneNumber);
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
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // the CALL_PHONE runtime permission is checked before starting it.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + edtPhoneNumber.getText().toString()));
                if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    activity.startActivity(callIntent);
                }
            }
        });
        dialog.show();
    }

    /**
     * charText must already be lowercase. An empty query copies all of list, so list must be
     * non-null then; for a non-empty query, a null list yields an empty result and null fields
     * never match. Each bill is added once, at its first match among key, bill number, receiver
     * name, ward, district, province, address and phone.
     */
    public ArrayList<Bill> filter(String charText, ArrayList<Bill> list) {
        filteredBills = new ArrayList<>();
        allBills = new ArrayList<>();
        // allBills becomes the caller's list object, not a copy.
        allBills = list;
        if (charText.length() == 0) {
            filteredBills.addAll(allBills);
        } else {
            if (allBills != null) {
                for (Bill wp : allBills) {
                    if (wp.getKeyID() != null && wp.getKeyID().toString().toLowerCase().contains(charText)) {
                        filteredBills.add(wp);
                    } else if (wp.getSoBill() != null && wp.getSoBill().toString().toLowerCase().contains(charText)) {
                        filteredBills.add(wp);
                    } else if (wp.getTenNguoiNhan() != null && wp.getTenNguoiNhan().toString().toLowerCase().contains(charText)) {
                        filteredBills.add(wp);
                    } else if (wp.getPhuongXaNhan() != null && wp.getPhuongXaNhan().toString().toLowerCase().contains(charText)) {
                        filteredBills.add(wp);
                    } else if (wp.getQuanHuyenNhan() != null && wp.getQuanHuyenNhan().toString().toLowerCase().contains(charText)) {
                        filteredBills.add(wp);
                    } else if (wp.getTinhThanhNhan() != null && wp.getTinhThanhNhan().toString().toLowerCase().contains(charText)) {
                        filteredBills.add(wp);
                    } else if (wp.getDiaChiNhan() != null && wp.getDiaChiNhan().toString().toLowerCase().contains(charText)) {
                        filteredBills.add(wp);
                    } else if (wp.getDienThoaiNhan() != null && wp.getDienThoaiNhan().toString().toLowerCase().contains(charText)) {
                        filteredBills.add(wp);
                    }
                }
            }
        }
        // Makes the ListView re-read getCount and getView from the new filteredBills.
        notifyDataSetChanged();
        return filteredBills;
    }
}
