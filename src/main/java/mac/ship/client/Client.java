/*
 * Holds what every request needs: a DataTransport for posting, the SessionManager, and one Dto
 * that subclasses rewrite on each call.
 */
package mac.ship.client;

import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.pojo.Dto;

public class Client {
    private DataTransport dt;
    private SessionManager session;
    private Dto dto;
    public Client(SessionManager session) {
        this.session = session;
        this.dt = new DataTransport();
        this.dto = new Dto();
        // The session must be non-null; its username and password hash are stored on the Dto once,
        // here, and reused by every request.
        this.dto.setRandPass(getSession().getKeyMd5pass());
        this.dto.setUsername(getSession().getUsername());
    }
    /**
     * This constructor sets no session or Dto, so getDto() returns null until setDto is called.
     */
    public Client() {
        this.dt = new DataTransport();
    }


    public SessionManager getSession() {
        return session;
    }

    public void setSession(SessionManager session) {
        this.session = session;
    }

    public DataTransport getDt() {
        return dt;
    }

    public void setDt(DataTransport dt) {
        this.dt = dt;
    }

    public Dto getDto() {
        return dto;
    }

    public void setDto(Dto dto) {
        this.dto = dto;
    }
}
