package com.duowan.mobile.aar;

/**
 * 项目配置文件
 */
public final class BuildConfig {
  //基础api版本
  public static final String BASEAPI_VER = "5.91.1-SNAPSHOT";
  //代码分支信息
  public static final String BRANCH = "unionyy-android";
  //编译是否为调试包
  public static final boolean DEBUG = false;
  //编译id
  public static final String BUILD = "20200319-3843-ra4b56c57dc5a45a8f13a263cba8a7b199f20e952";
  //包名
  public static final String APPLICATION_ID = "com.duowan.mobile.aar";
  //编译类型
  public static final String BUILD_TYPE = "release";
  //编译风味
  public static final String FLAVOR = "";
  //版本号
  public static final int VERSION_CODE = 3843;
  //发布版本号
  public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
  //yysdk库版本号
  public static final String YYSDK_VER = "1.0.16-3843-null";
  //注入类
  public static final String[] KINDS_INJECT_NAME_ARRAY = new String[]{"unionyyandroidKINDSunionyyandroid","unionyyandroidKINDSbaseapi","unionyyandroidKINDScommonsdk","unionyyandroidKINDScrash_support","unionyyandroidKINDSdemo","unionyyandroidKINDSentrypointannotation","unionyyandroidKINDSentrypointcompiler","unionyyandroidKINDSfakesmall","unionyyandroidKINDSframework","unionyyandroidKINDSipcapi","unionyyandroidKINDSliveannotation","unionyyandroidKINDSliveapi","unionyyandroidKINDSlivecompiler","unionyyandroidKINDSlivetemplate","unionyyandroidKINDSmainannotation","unionyyandroidKINDSmainapi","unionyyandroidKINDSmaincompiler","unionyyandroidKINDSmeipai","unionyyandroidKINDSmpapi","unionyyandroidKINDSopensdk","unionyyandroidKINDSoppoapi","unionyyandroidKINDSpackagemeipaiaar","unionyyandroidKINDSplugin_ent_live_core","unionyyandroidKINDSpluginstartlive","unionyyandroidKINDSpluginunionbase","unionyyandroidKINDSpluginunionlive","unionyyandroidKINDSpluginunionmain","unionyyandroidKINDSpull_to_refresh","unionyyandroidKINDSrefreshlayout","unionyyandroidKINDSsdkwrapper","unionyyandroidKINDSsvga_play","unionyyandroidKINDSunionsdk","unionyyandroidKINDSvivoapi","unionyyandroidKINDSyymobile_core"};
  //是否为调试安装包
  public static final boolean IS_DEBUG_PACKAGE = false;
}
