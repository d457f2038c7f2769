package net.drateno.woyanyan.c;

/**
 * code表的一条记录（扫码、NFC或快递查询历史）
 */
public class CodeRecord {
	/** 记录类型，见ProductCodeDao.KIND_* */
	public int type;
	/** 码的内容（快递为运单号） */
	public String data;
	/** 快递公司key，非快递记录为null */
	public String company;
	/** 查询时间，毫秒 */
	public long time;
	/** 内置的示例记录，不入库 */
	public boolean demo;
}
