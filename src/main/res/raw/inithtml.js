/* Evaluated as JavaScript by the web containers when a page has loaded. */
window.jssdkReady = typeof window.jssdk !== "undefined";
