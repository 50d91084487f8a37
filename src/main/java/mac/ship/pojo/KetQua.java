package mac.ship.pojo;

import com.google.gson.Gson;

/**
 * Answer of the server to every POST: Result holds JSON text, read only when Error and ThongBao
 * are both false.
 */
public class KetQua {
    public boolean Error;
    public boolean ThongBao;
    public String Error_msg;
    public String Result;

    public KetQua() {
    }

    public boolean getError() {
        return Error;
    }

    public boolean getThongBao() {
        return ThongBao;
    }

    public String getError_msg() {
        return Error_msg;
    }

    public String getResult() {
        return Result;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
