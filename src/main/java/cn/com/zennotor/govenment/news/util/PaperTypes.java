package cn.com.zennotor.govenment.news.util;

/**
 * Names of the digital newspapers by paper type (1..5), and their portal labels.
 */
public class PaperTypes {

    public static String getName(int paperType) {
        switch (paperType) {
            case 2:
                return "早报";
            case 3:
                return "生活报";
            case 4:
                return "今报";
            case 5:
                return "市日报";
            default:
                return "日报";
        }
    }

    public static String getPortal(int paperType) {
        return "数字报-" + getName(paperType);
    }
}
