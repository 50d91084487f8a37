/*
 * Callback interface whose single method receives only an int position.
 */
package mac.ship.model;

public interface BtnClickListener {
    void onBtnClick(int position);
}
