package com.misalia.math.framework;

public class Constant {

    public static int selectedNavItem = 1;//首次选中位置

    public static String sourceUrl = "";//扫描后的链接

    public static String user_id = "";//用户id

    public static String password = "";//密码

    public static String school = "";// 学校名称

    public static String first_name = "";//用户名

    public static int user_type;//用户身份类型

    public static int stage;//学段

    public static int textBook;//教材版本id

    public static int sex;//性别

    public static String classNo;//班级编号

    public static String className;//班级名称

    public static String gradeName;//年级名

    public static String sourceSp = "sourceSp";//源。

    public static String sourceKey = "sourceKey";//源。

    public static String spName = "";//SP

    public static String urlKey = "urlKey"; //URL链接

    public static String index = "index"; //index

    public static String userId_key = "userId_key"; //用户名

    public static String userPwd_key = "userPwd_key"; //密码

    public static String lastchapterId = "lastchapterId";//最后点击的页码chapterName

    public static String lastTermId = "lastTermId";//最后选择的学期
    

}
