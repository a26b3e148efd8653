/*
 * Holds a mutable result as a boolean, an int, a long and a String. The two-argument constructor
 * sets only the int and the String. Any field that is never set keeps false, -1, -1 or null.
 */
package jp.alvevia.sfi.bizx.client.management;

/**
 * 処理結果のラッパークラス
 */
public class Result {

	private boolean ret_b_ = false;
	private int ret_i_ = -1;
	private long ret_l_ = -1;
	private String ret_s_ = null;

	public Result(int ret_i, String ret_s) {
		this.ret_i_ = ret_i;
		this.ret_s_ = ret_s;
	}

	public Result() {

	}

	public void setRet_b(boolean ret_b) {
		this.ret_b_ = ret_b;
	}

	public void setRet_i(int ret_i) {
		this.ret_i_ = ret_i;
	}

	public void setRet_l(long ret_l) {
		this.ret_l_ = ret_l;
	}

	public void setRet_s(String ret_s) {
		this.ret_s_ = ret_s;
	}

	public boolean isRet_b() {
		return ret_b_;
	}

	public int getRet_i() {
		return ret_i_;
	}

	public long getRet_l() {
		return ret_l_;
	}

	public String getRet_s() {
		return ret_s_;
	}


}
