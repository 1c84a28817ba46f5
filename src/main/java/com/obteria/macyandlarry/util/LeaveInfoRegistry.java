package com.obteria.macyandlarry.util;

/**
 * 请假状态说明：0 待审批，1 批准，2 驳回，3 销假
 */
public class LeaveInfoRegistry {

	public static class LeaveInfo {
		public final int status;
		public final String des;

		LeaveInfo(int status, String des) {
			this.status = status;
			this.des = des;
		}
	}

	private static final LeaveInfo[] INFOS = {
			new LeaveInfo(0, "待审批"),
			new LeaveInfo(1, "批准"),
			new LeaveInfo(2, "驳回"),
			new LeaveInfo(3, "销假") };

	/** The info for a leave_status; an unknown status gives an empty description. */
	public static LeaveInfo getLeaveInfo(int status) {
		for (LeaveInfo info : INFOS) {
			if (info.status == status) {
				return info;
			}
		}
		return new LeaveInfo(status, "");
	}
}
