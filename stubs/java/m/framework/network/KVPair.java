// Stand-in for the share SDK's network KVPair (m.framework.network), which cannot be had:
// a name and a value (a request parameter or header).
package m.framework.network;

public class KVPair<T> {
	public final String name;
	public final T value;

	public KVPair(String name, T value) {
		this.name = name;
		this.value = value;
	}
}
