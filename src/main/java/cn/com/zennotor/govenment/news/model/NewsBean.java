/*
 * Holds one news item as the app caches it and passes it between screens. Fields marked
 * @DatabaseField are stored by ORMLite; the image holders, the pics list and a few display fields
 * live only in memory. writeToParcel and the private Parcel constructor move a subset of the
 * fields, and both must use the same order because a Parcel carries no field names. NewsDao uses
 * isTopPic and index to keep carousel rows apart from list rows and to restore list order.
 * Vo_NewPic is the parcelable element type of pics, and the two wrapper classes hold either one
 * bean or a page of beans.
 */
package cn.com.zennotor.govenment.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.zennotor.client.core.model.RbBean;
import cn.com.zennotor.client.core.model.StoreClearable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable
public class NewsBean extends RbBean implements Parcelable, StoreClearable {

    /**
     * Fixed version stamp for Java serialization; Vo_NewPic, Vo_Banner and Vo_BannerThumb declare
     * the same value.
     */
    private static final long serialVersionUID = 3298917002306917967L;
    @DatabaseField
    private String articleid;
    @DatabaseField
    private String sortid;
    @DatabaseField
    private String title;
    // 短标题
    @DatabaseField
    private String titleshort;
    // 作者
    @DatabaseField
    private String author;
    // 编辑
    private String editor;
    // 地点
    @DatabaseField
    private String location;
    // 描述
    @DatabaseField
    private String description;
    // 视频地址
    @DatabaseField
    private String movieurl;
    // 人类可读时间
    @DatabaseField
    private String humantime;
    // 来源
    @DatabaseField
    private String source;
    @DatabaseField
    private String type;
    /**
     * NewsDao sets this to "4" on the synthetic web-notice item it places at the head of the first
     * page.
     */
    @DatabaseField
    private String displaystyle;
    // 网址
    @DatabaseField
    private String articlelink;
    @DatabaseField
    private String position;
    // 分享数
    @DatabaseField
    private String shareNum;
    @DatabaseField
    private String cityPush;
    @DatabaseField
    private String commentNum;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String praise;
    @DatabaseField
    private String sharelink;

    /**
     * The four image holders are not columns. They cross a Parcel through Java serialization, so a
     * bean read back from the cache has them null.
     */
    private Vo_NewImg img;

    private Vo_Banner imgBanner;

    private Vo_BannerThumb bannerBigPic;

    private Vo_TopImg imgTop;

    /**
     * Not stored in the database. It is parcelled with writeList, which writes each Vo_NewPic
     * through that class's own writeToParcel.
     */
    private List<Vo_NewPic> pics;

    /**
     * Neither a column nor written to the Parcel, so it reads 0 after a database reload or an
     * unparcel.
     */
    private int paperType;

    /**
     * NewsDao queries the column by the literal name "isTopPic": true marks carousel rows and
     * false marks list rows. ORMLite names the column after the field, so renaming the field
     * breaks those queries.
     */
    @DatabaseField
    private boolean isTopPic;

    @DatabaseField
    private String json;

    /**
     * NewsDao fills this from the web notice's ratio when it builds the synthetic first item.
     */
    @DatabaseField
    private String height;
    @DatabaseField
    private String openWebNotice;

    /**
     * NewsDao assigns this while saving a page from last to first, so the first article gets the
     * highest value. It reads rows back ordered by "index" descending to restore the server order.
     */
    @DatabaseField
    private int index;

    @DatabaseField
    private String opentype;

    /**
     * Neither stored nor parcelled.
     */
    private String portal;

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getPortal() {
        return portal;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSharelink() {
        return sharelink;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public Vo_TopImg getImgTop() {
        return imgTop;
    }

    public void setImgTop(Vo_TopImg imgTop) {
        this.imgTop = imgTop;
    }

    public Vo_Banner getImgBanner() {
        return imgBanner;
    }

    public void setImgBanner(Vo_Banner imgBanner) {
        this.imgBanner = imgBanner;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDisplaystyle() {
        return displaystyle;
    }

    public void setDisplaystyle(String displaystyle) {
        this.displaystyle = displaystyle;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getTitleshort() {
        return titleshort;
    }

    public void setTitleshort(String titleshort) {
        this.titleshort = titleshort;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMovieurl() {
        return movieurl;
    }

    public void setMovieurl(String movieurl) {
        this.movieurl = movieurl;
    }

    public String getHumantime() {
        return humantime;
    }

    public void setHumantime(String humantime) {
        this.humantime = humantime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getCityPush() {
        return cityPush;
    }

    public void setCityPush(String cityPush) {
        this.cityPush = cityPush;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getArticlelink() {
        return articlelink;
    }

    public void setArticlelink(String articlelink) {
        this.articlelink = articlelink;
    }

    public Vo_NewImg getImg() {
        return img;
    }

    public void setImg(Vo_NewImg img) {
        this.img = img;
    }

    public List<Vo_NewPic> getPics() {
        return pics;
    }

    public void setPics(List<Vo_NewPic> pics) {
        this.pics = pics;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public boolean isTopPic() {
        return isTopPic;
    }

    public void setTopPic(boolean isTopPic) {
        this.isTopPic = isTopPic;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getOpenWebNotice() {
        return openWebNotice;
    }

    public void setOpenWebNotice(String openWebNotice) {
        this.openWebNotice = openWebNotice;
    }


    public Vo_BannerThumb getBannerBigPic() {
        return bannerBigPic;
    }

    public void setBannerBigPic(Vo_BannerThumb bannerBigPic) {
        this.bannerBigPic = bannerBigPic;
    }

    /**
     * Holds a single NewsBean. As a non-static inner class, it can only be instantiated through an
     * enclosing NewsBean instance.
     */
    public class NewsWrapper {
        private NewsBean news;

        public NewsBean getNews() {
            return news;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }
    }

    /**
     * Holds one page of beans for a channel, with the article count and sortid kept as strings. It
     * has the same inner-class construction rule as NewsWrapper.
     */
    public class NewsChannelWrapper {
        private String articlecounts;
        private String sortid;
        private ArrayList<NewsBean> results;

        public String getArticlecounts() {
            return articlecounts;
        }

        public void setArticlecounts(String articlecounts) {
            this.articlecounts = articlecounts;
        }

        public String getSortid() {
            return sortid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public ArrayList<NewsBean> getResults() {
            return results;
        }

        public void setResults(ArrayList<NewsBean> results) {
            this.results = results;
        }
    }

    // 实现Parcelalbe接口
    @Override
    public int describeContents() {
        // 0 means the parcelled form contains no file descriptors.
        return 0;
    }

    /**
     * isTopPic, index, json, height, openWebNotice, opentype, paperType and portal are not
     * written. A bean rebuilt by CREATOR therefore has their default values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 21 strings go first, in exactly the order the Parcel constructor reads them.
        // writeString accepts null, and readString returns it as null.
        dest.writeString(articleid);
        dest.writeString(sortid);
        dest.writeString(title);
        dest.writeString(titleshort);
        dest.writeString(author);
        dest.writeString(editor);
        dest.writeString(location);
        dest.writeString(description);
        dest.writeString(movieurl);
        dest.writeString(humantime);
        dest.writeString(source);
        dest.writeString(type);
        dest.writeString(displaystyle);
        dest.writeString(articlelink);
        dest.writeString(position);
        dest.writeString(shareNum);
        dest.writeString(cityPush);
        dest.writeString(commentNum);
        dest.writeString(desc);
        dest.writeString(praise);
        dest.writeString(sharelink);

        // 处理序列化对象
        dest.writeSerializable(img);
        dest.writeSerializable(imgBanner);
        dest.writeSerializable(bannerBigPic);
        dest.writeSerializable(imgTop);
        // writeList records each element's type along with it, so the reader needs a class loader
        // that can resolve Vo_NewPic. A null pics is written as a null list.
        dest.writeList(pics);
    }

    /**
     * ORMLite needs a no-argument constructor to build beans from query rows.
     */
    public NewsBean() {
        super();
    }

    /**
     * Reached only through CREATOR. Any field added to writeToParcel must be read here at the same
     * position, or every later value shifts.
     */
    private NewsBean(Parcel in) {
        // 读取序列化对象
        articleid = in.readString();
        sortid = in.readString();
        title = in.readString();
        titleshort = in.readString();
        author = in.readString();
        editor = in.readString();
        location = in.readString();
        description = in.readString();
        movieurl = in.readString();
        humantime = in.readString();
        source = in.readString();
        type = in.readString();
        displaystyle = in.readString();
        articlelink = in.readString();
        position = in.readString();
        shareNum = in.readString();
        cityPush = in.readString();
        commentNum = in.readString();
        desc = in.readString();
        praise = in.readString();
        sharelink = in.readString();

        // 注意读取顺序
        img = (Vo_NewImg) in.readSerializable();
        imgBanner=(Vo_Banner)in.readSerializable();
        bannerBigPic=(Vo_BannerThumb)in.readSerializable();
        imgTop=(Vo_TopImg)in.readSerializable();

        // readArrayList returns null when a null list was written. It uses NewsBean's class loader
        // to resolve the Vo_NewPic entries written by writeList.
        pics = in.readArrayList(getClass().getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must keep
     * that name and stay public.
     */
    public static final Parcelable.Creator<NewsBean> CREATOR = new Parcelable.Creator<NewsBean>() {

        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            // newArray only allocates the array; its elements stay null.
            return new NewsBean[size];
        }

    };

    /**
     * One entry of pics, holding upload, middle and little image URLs, the middle image's size as
     * strings, and text fields. It is not a database table and moves only through a Parcel.
     */
    public static class Vo_NewPic implements Parcelable {

        private static final long serialVersionUID = 3298917002306917967L;

        private String upload_img_url;

        private String middle_img_url;

        private String little_img_url;

        private String middle_img_width;

        private String middle_img_height;

        private String keypic;

        private String description;

        private String pictitle;

        public String getKeypic() {
            return keypic;
        }

        public void setKeypic(String keypic) {
            this.keypic = keypic;
        }

        public String getUpload_img_url() {
            return upload_img_url;
        }

        public void setUpload_img_url(String upload_img_url) {
            this.upload_img_url = upload_img_url;
        }

        public String getMiddle_img_url() {
            return middle_img_url;
        }

        public void setMiddle_img_url(String middle_img_url) {
            this.middle_img_url = middle_img_url;
        }

        public String getLittle_img_url() {
            return little_img_url;
        }

        public void setLittle_img_url(String little_img_url) {
            this.little_img_url = little_img_url;
        }

        public String getMiddle_img_width() {
            return middle_img_width;
        }

        public void setMiddle_img_width(String middle_img_width) {
            this.middle_img_width = middle_img_width;
        }

        public String getMiddle_img_height() {
            return middle_img_height;
        }

        public void setMiddle_img_height(String middle_img_height) {
            this.middle_img_height = middle_img_height;
        }

        public String getPictitle() {
            return pictitle;
        }

        public void setPictitle(String pictitle) {
            this.pictitle = pictitle;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        // 实现Parcelalbe接口
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight strings, read back in the same order by the private constructor.
            dest.writeString(upload_img_url);
            dest.writeString(middle_img_url);
            dest.writeString(little_img_url);
            dest.writeString(middle_img_width);
            dest.writeString(middle_img_height);
            dest.writeString(keypic);
            dest.writeString(description);
            dest.writeString(pictitle);

        }

        public Vo_NewPic() {
            super();
        }

        /**
         * Reached only through CREATOR. The read order must match writeToParcel field for field.
         */
        private Vo_NewPic(Parcel in) {
            // 读取序列化对象
            upload_img_url = in.readString();
            middle_img_url = in.readString();
            little_img_url = in.readString();
            middle_img_width = in.readString();
            middle_img_height = in.readString();
            keypic = in.readString();
            description = in.readString();
            pictitle = in.readString();

        }

        /**
         * Parcel.readArrayList finds this through the class loader when NewsBean rebuilds pics.
         */
        public static final Parcelable.Creator<Vo_NewPic> CREATOR = new Parcelable.Creator<Vo_NewPic>() {

            @Override
            public Vo_NewPic createFromParcel(Parcel source) {
                return new Vo_NewPic(source);
            }

            @Override
            public Vo_NewPic[] newArray(int size) {
                return new Vo_NewPic[size];
            }

        };
    }
}
