package mm.sms.purchasesdk.a;

/**
 * Stand-in for the billing SDK's authorization manager (not the real SDK): the stand-in keeps no
 * record of earlier orders, so it holds nothing.
 */
public class a {
}
