/* Stand-in for Play Billing's ProductDetailsResponseListener (not served). */
package billing;

public interface ProductDetailsListener {
    void onProductDetailsResponse(t2.d_2 billingResult, t2.j_2 productDetailsResult);
}
