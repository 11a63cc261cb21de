package org.mineza.apn;

/**
 * Collects some common APNs.
 */
public class ApnList {

	/** China Mobile */
	public enum ChinaMobile{cmwap,cmnet};
	/** China Telecom */
	public enum ChinaTelecom{ctwap,ctnet};
}
