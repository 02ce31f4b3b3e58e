-- 微信接口用表（Oracle 语法，H2 Oracle 模式亦可执行）
CREATE SCHEMA IF NOT EXISTS tc_weixin;
CREATE SCHEMA IF NOT EXISTS tc_webjj;

-- access_token，按服务(service_sid)保存；sflag '0' 有效，'1' 失效
CREATE TABLE IF NOT EXISTS tc_weixin.t_weixin_token (
	token_sid VARCHAR2(16) PRIMARY KEY,
	access_token VARCHAR2(512),
	beg_time DATE,
	end_time DATE,
	sflag CHAR(1),
	service_sid VARCHAR2(32)
);
CREATE SEQUENCE IF NOT EXISTS tc_weixin.seq_weixin_token_sid;

-- JS-SDK jsapi_ticket，按服务保存
CREATE TABLE IF NOT EXISTS tc_weixin.t_weixin_jsapi (
	jsapi_sid VARCHAR2(16) PRIMARY KEY,
	jsapid_ticket VARCHAR2(512),
	beg_time DATE,
	end_time DATE,
	sflag CHAR(1),
	service_sid VARCHAR2(32)
);
CREATE SEQUENCE IF NOT EXISTS tc_weixin.seq_weixin_jsapi_sid;

-- 16位主键：6位地区码 + 类型 + 9位序号
CREATE ALIAS IF NOT EXISTS tc_weixin.fun_get16code AS $$
String get16code(long seq, String area, String type) {
	return area + type + String.format("%09d", seq);
}
$$;

-- 图文消息，news_flag '0' 显示
CREATE TABLE IF NOT EXISTS tc_webjj.t_weixin_news (
	news_key VARCHAR2(32),
	news_flag CHAR(1),
	news_order NUMBER(4),
	news_title VARCHAR2(200),
	news_description VARCHAR2(1000),
	news_picurl VARCHAR2(500),
	news_url VARCHAR2(500)
);
