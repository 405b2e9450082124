/*
 * Supplies the UUID that DataHelper passes to AESEncoder; each getDeviceUuid call generates a new
 * random UUID and ignores the context.
 */
package co.lanvoria.erp.storage;

import android.content.Context;

import java.util.UUID;

public class DeviceUUID  {


	
	protected static final String PREFS_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	protected static UUID uuid;
	
	public DeviceUUID(Context context) {
	}
	
	public UUID getDeviceUuid() {
	    return UUID.randomUUID();
	} 
}
