/*
 * Formats a value with thousands grouping and no fraction digits into Result; for example, 1234567
 * becomes "1,234,567" under an English default locale. A null value gives an empty string.
 */
package mac.ship.client;

import java.text.DecimalFormat;

public class FormatClient {
    public Object Num1 ;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public Object getNum1() {
        return Num1;
    }

    public void setNum1(Object num1) {
        Num1 = num1;
    }

    public DecimalFormat getForm() {
        return form;
    }

    public void setForm(DecimalFormat form) {
        this.form = form;
    }

    public String Result ;
    DecimalFormat form = new DecimalFormat("###,###");

    /**
     * Leaves Result null.
     */
    public FormatClient(){
    }

    public FormatClient(Object Num1){
        if(Num1 != null) {
            Result = form.format(Num1);
        }
        else{
            Result = "" ;
        }
    }

}
