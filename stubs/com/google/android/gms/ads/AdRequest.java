// stand-in for google mobile ads' request
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	/**
	 * The test devices sit in a public list that tests read back; the real AdRequest keeps them
	 * internal and exposes no such field.
	 */
	public List<String> testDevices = new ArrayList<String>();

	public static final class Builder {
		AdRequest request = new AdRequest();

		public Builder addTestDevice(String deviceId) {
			request.testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
