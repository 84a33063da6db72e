package mall.weizhegou.shop.wwhome.common;

import com.qualeza.latte.ec.config.WebLinkMethod;

/**
 * The garden's name for WebLinkMethod: link taps in its HTML texts open the app's web page.
 */
public class WeiWebLinkMethod extends WebLinkMethod {
}
