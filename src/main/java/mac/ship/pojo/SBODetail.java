package mac.ship.pojo;

public class SBODetail {

	public SBODetail(){
		
	}
	/**
	 * With no fields, this copy constructor copies nothing and ignores tmp.
	 */
	public SBODetail(SBODetail tmp) {
	}
}
