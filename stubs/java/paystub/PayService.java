// Stand-in for the payment service that PayHandler (com.brabelio.exam.activity.pay) hands an order
// to. Billing is not rebuilt: no money moves, and every order comes back unpaid (the payment did not
// complete). Only a test's own call to setPaidForTest(true) makes it answer paid.
package paystub;

public final class PayService {

	private static volatile boolean paidForTest = false;

	private PayService() {
	}

	/**
	 * For tests only: the one way to make pay() answer paid.
	 */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/**
	 * Pays one order; blocks like a payment client does, so call it off the main thread.
	 *
	 * @return true when the payment completed
	 */
	public static boolean pay(String orderId, String price, String subject, String body, String notifyUrl) {
		return paidForTest && orderId != null && orderId.length() > 0;
	}
}
