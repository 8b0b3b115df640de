package f00;

import java.util.HashMap;
import java.util.Iterator;

import thread.HandlerProvider;

@SuppressWarnings("unused")
public class SessionManager {
	
	public static final SessionManager INSTANCE;
	
	public HashMap<String, Boolean> flags;
	
	public static SessionManager getInstance() {
		return SessionManager.INSTANCE;
	}
	
	public SessionManager() {
		this.flags = new HashMap<String, Boolean>();
	}
	
	public void removeFlag(final String key) {
		try {
			if (this.flags != null && this.flags.containsKey(key)) {
				this.flags.remove(key);
			}
		}
		catch (Throwable t) {}
	}
	
	public void setFlag(final String key) {
		try {
			if (this.flags != null) {
				this.flags.put(key, Boolean.TRUE);
			}
		}
		catch (Throwable t) {}
	}
	
	/**
	 * An empty map returns true; otherwise returns true only when some flag holds TRUE.
	 */
	public boolean anyFlagSet() {
		try {
			if (this.flags.isEmpty()) {
				return true;
			}
			final Iterator<String> iterator = this.flags.keySet().iterator();
			while (iterator.hasNext()) {
				// A null stored value would throw on unboxing; the catch then makes this return
				// false.
				if (this.flags.get(iterator.next())) {
					return true;
				}
			}
		}
		catch (Throwable t) {}
		return false;
	}
	
	public void clearFlags() {
		try {
			if (!this.flags.isEmpty()) {
				this.flags.clear();
			}
		}
		catch (Throwable t) {}
	}
	
	/**
	 * After one second the flag is stored as false rather than removed, so getFlag returns false
	 * while anyFlagSet still sees the key.
	 */
	public void resetFlagAfterDelay(final String flag) {
		try {
			HandlerProvider.getHandler().postDelayed(new Runnable() {
																			  @Override
																			  public void run() {
																				  if (SessionManager.this.flags != null) {
																					  SessionManager.this.flags.put(flag, false);
																				  }
																			  }
																		  }, 1000L);
		}
		catch (Throwable t) {}
	}
	
	/**
	 * Absent keys return false, matching keys set to false.
	 */
	public boolean getFlag(final String key) {
		try {
			if (this.flags.isEmpty()) {
				return false;
			}
			if (this.flags.containsKey(key)) {
				return this.flags.get(key);
			}
		}
		catch (Throwable t) {}
		return false;
	}
	
	static {
		INSTANCE = new SessionManager();
	}
}
