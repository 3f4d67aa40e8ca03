package com.tencent.stat.b;

import android.content.Context;

import java.util.Arrays;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b_2 extends d {
	protected a_2 a = new a_2();
	private long g = -1;

	public b_2(Context context, int sessionIndex, String eventId) {
		super(context, sessionIndex);
		this.a.a = eventId;
	}

	public e a() {
		return e.CUSTOM;
	}

	public void a(String[] arguments) {
		this.a.b = arguments;
	}

	public boolean a(JSONObject json) throws JSONException {
		json.put("ei", this.a.a);
		// The duration is written as "du" only when positive, so the default -1 leaves it out.
		if (this.g > 0) {
			json.put("du", this.g);
		}
		if (this.a.b != null) {
			JSONArray jsonArray = new JSONArray();
			String[] args = this.a.b;
			int count = args.length;
			for (int index = 0; index < count; index++) {
				jsonArray.put(args[index]);
			}
			json.put("ar", (Object) jsonArray);
		}
		// The properties are copied into a nested "kv" object.
		if (this.a.c != null) {
			json.put("kv", new JSONObject(this.a.c));
		}
		return true;
	}

	public static class a_2 {
		String a;
		String[] b;
		Properties c = null;

		/**
		 * The id is compared with equals, the arguments with Arrays.equals and the properties with
		 * equals. Null properties match only null.
		 */
		public boolean equals(Object obj) {
			boolean result = true;
			if (this == obj) {
				return true;
			}
			if (obj instanceof a_2) {
				a_2 params = (a_2) obj;
				boolean same = this.a.equals(params.a)
						&& Arrays.equals(this.b, params.b);
				if (this.c != null) {
					if (!same
							|| !this.c.equals(params.c)) {
						result = false;
					}
					return result;
				} else if (!same || params.c != null) {
					return false;
				} else {
					return result;
				}
			}
			return false;
		}

		/**
		 * XORs only the parts that are set, so equal objects get equal hashes.
		 */
		public int hashCode() {
			int hash = this.a != null ? this.a.hashCode() : 0;
			if (this.b != null) {
				hash ^= Arrays.hashCode(this.b);
			}
			if (this.c != null) {
				hash ^= this.c.hashCode();
			}
			return hash;
		}

		/**
		 * Renders the id, then "[a,b]" when arguments are set, then the properties, for example
		 * "ev[x,y]{k=v}".
		 */
		public String toString() {
			String suffix;
			String id = this.a;
			String empty = "";
			if (this.b != null) {
				String open = "[";
				String joined = this.b[0];
				for (int i = 1; i < this.b.length; i++) {
					joined = joined + "," + this.b[i];
				}
				suffix = new StringBuilder(String.valueOf(open))
						.append(joined).append("]").toString();
			} else {
				suffix = empty;
			}
			if (this.c != null) {
				StringBuilder builder = new StringBuilder(
						String.valueOf(suffix));
				Properties properties = this.c;
				suffix = builder.append(properties.toString())
						.toString();
			}
			return new StringBuilder(String.valueOf(id)).append(suffix)
					.toString();
		}
	}
}
