package net.drateno.woyanyan.util;

/**
 * 请求方式
 */
public enum HttpMethod {
	GET, POST
}
