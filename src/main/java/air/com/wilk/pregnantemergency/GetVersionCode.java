/*
 * Prints the fixed version string 1.0.2 to standard output.
 */
package air.com.wilk.pregnantemergency;

public class GetVersionCode {
	public static void main(String[] args) {
		System.out.println("1.0.2");
	}
}
