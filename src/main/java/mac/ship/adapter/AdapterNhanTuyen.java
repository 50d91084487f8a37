/*
 * Shows a day's routes as list rows and forwards accept and edit taps to a ListNhanTuyen handler.
 * getView inflates and binds a row for the item at that position in filteredList. filter replaces
 * filteredList with the items whose text fields contain the search text and refreshes the view.
 * getCount reads filteredList, so the visible rows and the positions passed to the handler both
 * follow the latest filter.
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
import mac.ship.model.ListNhanTuyen;
import mac.ship.pojo.TuyenCuaNgay;

public class AdapterNhanTuyen extends ArrayAdapter<TuyenCuaNgay> implements Filterable {

    Activity context;
    int resource;
    /**
     * The rows shown; the constructor sets it to the same list given to the superclass, and filter
     * replaces it.
     */
    ArrayList<TuyenCuaNgay> filteredList;
    /**
     * Left unset by the constructor; only filter assigns it.
     */
    ArrayList<TuyenCuaNgay> sourceList;
    ListNhanTuyen list;

    public AdapterNhanTuyen(Activity context, int resource, ArrayList<TuyenCuaNgay> al, ListNhanTuyen list) {
        super(context, resource, al);

        this.context = context;
        this.resource = resource;
        this.filteredList = al;
        this.list=list;
    }



    @Override
    public int getCount() {
        // Counting filteredList makes the visible row count follow the last filter.
        return filteredList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;

        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on each call.
        view = inflater.inflate(resource, null);

        // Any exception while binding is printed, and the row is still returned with whatever was
        // set before the failure.
        try {
            // The item is captured once here, so both buttons act on this object even if
            // filteredList is later replaced.
            final TuyenCuaNgay mobel = filteredList.get(position);
            TextView txIdTuyen = (TextView) view.findViewById(R.id.txIDTuyen);
            TextView txTenTuyen = (TextView) view.findViewById(R.id.txTenTuyen);
            TextView txSTT = (TextView) view.findViewById(R.id.txSTT);
            TextView txKeyID = (TextView) view.findViewById(R.id.txKeyID);
            TextView txThu = (TextView) view.findViewById(R.id.txThu);
            TextView txNgay = (TextView) view.findViewById(R.id.txNgay);
            TextView txGhiChu = (TextView) view.findViewById(R.id.txGhiChu);
            final ImageButton btNhanTuyen = (ImageButton) view.findViewById(R.id.btNhanTuyen);
            final ImageButton btEdit = (ImageButton) view.findViewById(R.id.btEdit);
            txGhiChu.setText(mobel.getGhiChu());
            // The date is shown through toStringddMMyyyy with "/" as separator.
            txNgay.setText(mobel.getNgayDi().toStringddMMyyyy("/"));
            Log.d(this.getClass().getSimpleName(),"NgayDi"+mobel.getNgayDi().toStringddMMyyyy("/"));
            txThu.setText(mobel.getThuDi());

            txKeyID.setText(mobel.getKeyID());
            // Concatenating with "" makes the number a String, so it is set as text rather than
            // treated as an int argument.
            txSTT.setText(mobel.getSTT() + "");
            txTenTuyen.setText(mobel.getTenTuyen());
            txIdTuyen.setText(mobel.getIDTuyen());

            Log.d("AdapterNhanTuyen", "TenBang2" + mobel.getKeyID());

            btNhanTuyen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the captured route and its row index to the handler.
                    list.nhanTuyen(mobel,position);
                }
            });

            btEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    list.editTuyen(mobel,position);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return view;
    }

    /**
     * Sets sourceList to list and fills a new filteredList. Fields are lowercased before
     * comparison, but charText is not.
     */
    public ArrayList<TuyenCuaNgay> filter(String charText, ArrayList<TuyenCuaNgay> list) {

        filteredList = new ArrayList<TuyenCuaNgay>();
        sourceList = new ArrayList<TuyenCuaNgay>();
        sourceList = list;
        if (charText.length() == 0) {
            // Empty search text keeps every route.
            filteredList.addAll(sourceList);
        } else {
            // The else-if chain adds each route at most once. Example: text "t2" matching only
            // ThuDi is still added once, by the last branch.
            for (TuyenCuaNgay wp : sourceList) {
                if (wp.getKeyID().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                } else if (wp.getIDTuyen().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                } else if (wp.getTenTuyen().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                } else if (wp.getGhiChu().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                } else if (wp.getNgayDi().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                } else if (wp.getThuDi().toString().toLowerCase().contains(charText)) {
                    filteredList.add(wp);
                }

            }
            Log.d(this.getClass().getSimpleName(),"filter" + filteredList.size());
        }

        // Refreshes the list view so getCount and getView read the new filteredList.
        notifyDataSetChanged();
        return filteredList;

    }

}
