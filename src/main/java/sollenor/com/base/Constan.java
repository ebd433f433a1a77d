/*
 * Shared constants grouped into nested classes: intent extra keys, preference keys, event tags,
 * request codes, tab and list types, message types, and server result codes. The nested classes
 * are inner classes, but because they hold only compile-time constants they are read as
 * Constan.PAYTYPE.WX with no instance needed. Values are unique only within their own group, and a
 * few reuse the same number or text across groups.
 */
package sollenor.com.base;

public class  Constan {

    public static final String wxName="YOUR_WX_MINIPROGRAM_ID";
    /**
     * 5001 also appears as RECOMMENDTYPE.LIVELOG; the two belong to different groups, so code that
     * reads both must not compare them against each other.
     */
    public static final int SCAN =5001;// 扫码
    public static final int PAGESIZE=20;// 分页大小
    public static final String APP_ID = "YOUR_WX_APP_ID";   //APPID
    public static final String SELECT = "select";

    /**
     * Payment type codes sent or compared as plain ints.
     */
    public class PAYTYPE{
        public static final int ALIPAY=1;// 支付宝
        public static final int WX=2;//微信支付
    }


    /**
     * Share targets numbered 1 to 3.
     */
    public class SHAREDTYPE{
        public static final int wxapp=1;//小程序
        public static final int Wechat=2;//微信
        public static final int WechatMoments=3;//朋友圈
    }

    // 通信消息类型
    public class TIMMSGTYPE{
        public static final String SENDMSG="1";// 发送消息
        public static final String FOUCE="5";// 关注
        public static final String GIFT="4";// 礼物
        public static final String  BG="300";// 背景
        public static final String JY="400";//禁言
        public static final String  LH ="500";// 连麦
        public static final String CANCELJY="600";//取消禁言
        public static final String CANCELLH="700";//取消连麦
        public static final String REMOVEGOOD="404";//下架
        public static final String FINISH="9999"; //结束直播
        public static final String TFINISH="8888"; //踢出直播间
        public static final String FAIL="2555"; //错误返回错误信息
        public static final String CANCELBG="3001";
        public static final String ZAN="190";
        public static final String HONGBAO1="290";
        public static final String HONGBAO2="291";
        public static final String HONGBAO3="292";
        public static final String WEIGUI="7777";
        public static final String ENTERAVROOM="99";//返回群id
    }

    // 直播名称
    public class LIVE{
        public static final String APPLY="apply";// 申请直播
        public static final String START="start";// 开始直播
        public static final String GETRTMP="lvplay";//直播中获取推流和播放地址
        public static final String PLAYBACK="playback";//视频回放
        public static final String PRODUCTS="products";//产品列表
        public static final String NOTICE="notice";//直播预告
        public static final String UPLIVER="upliver";// 升级直播系统
        public static final String INVITATION="invitation";// 特邀返利
    }

    // 商品类型
    public class GOODTYPE{
        public static final String  HOT_GOODS="hot";// 热度
        public static final String  NEW_GOODS="new";//最新
        public static final String  PIFA_GOODS="pifa";//批发
        public static final String  CID_GOODS="cid";//分类
        public static final String  GUABI_GOODS="guabi";//立即挂卖

    }
    // 动态操作
    public class ACTIVITY{
        /**
         * Tell a list request whether to add a page or reload from the top.
         */
        public static final String LOADMORE = "more";//加载更多
        public static final String HEADREFRESH = "head";//刷新
    }
    /**
     * Entry keys for the shop tools.
     */
    public class TOOL{
        public static final String SHOPNFO="shop_info";// 店铺信息
        public static final String SHOPNOTICE="shop_notice";// 店铺公告
        public static final String SHOPTYPE="shop_type";// 店铺类型
        public static final String PREVIEW="preview";//  店铺预览
        public static final String ADDGOODS="add_goods";// 添加产品
    }

    /**
     * Home tab indexes from 1 to 5 with no gaps.
     */
    public class HOMETAB{
        public static final int FOCUS=1;// 关注
        public static final int RECOMMOND=2;// 推荐
        public static final int ALL=3;//  全部
        public static final int NOTICE=4;// 预告
        public static final int LOG=5;// 回放
    }

    public class SHOP{
        public static final String SHOP="my shop";// 我的店铺
        /**
         * Same text as SERVICE.GUA, so a string check cannot tell the two entries apart.
         */
        public static final String GUACENTRE="gua center";// 挂卖中心
        public static final String GYS="gys";//  供应商
        public static final String CAIGOU="piHuo";// 采购商
        public static final String MyShopMaker="my shopkeeper";// 我的店长
        public static final String OPEN="open shop";// 开店
    }
    public class SERVICE{
        public static final String VIDEO="video upload";//视频上传
        public static final String ATTENTION="my attention";// 我的关注
        public static final String CONTACT="contact";//  联系我们
        public static final String RECOMMEND="my recommend";// 我的推荐
        public static final String GUA="gua center";//  挂卖中心
        public static final String ADDRESS="receive address";// 卖家收货地址
        public static final String COLLECTION = "my collection";//我的收藏
        public static final String SHOPCOLLECTION = "collection shop";//收藏的店铺
        public static final String MATERIAL = "material center";//素材中心
    }

    /**
     * Tells cart list items apart: GOOD is 1 and STORE is 0.
     */
    public class CARTTYPE{
        public static final int GOOD=1;//商品列表属性
        public static final int STORE=0;//店铺列表属性
    }

    /**
     * WXAPP and GONGSI are both 1, and APP and GEREN are both 0, so a value means something only
     * once the caller knows which pair it belongs to.
     */
    public class STORETYPE{
        public static final int APP=0;// app类型
        public static final int WXAPP=1;//  微信小程序
        public static final int HTML=2;// 网页
        public static final int GONGSI=1;// 公司
        public static final int GEREN=0;//  个人
    }

    /**
     * Item type codes from 0 to 12 with no 7, so code that treats them as a dense range must allow
     * for the gap.
     */
    public class STOREINFOTYPE{
        public static final int TITLE=0;//标题
        public static final int EDIT=1;//修改信息
        public static final int SELECT=2;//选择
        public static final int EDITINTRO=3;//店铺简介
        public static final int PIC=4;//选择头像
        public static final int ADDRESS=5;//选择店铺地址
        public static final int NAME=6;//选择店铺名字
        public static final int VIDEO=8;//小视频上传
        public static final int SWITCHBTN=9;//按钮状态
        public static final int GOODTYPE=10;//商品类型
        public static final int SHOPTYPE=11;//店铺类型
        public static final int BRANDTYPE=12;//品牌类型
    }

    /**
     * Order states are strings; ALL is not numeric, so parsing these with Integer.parseInt throws
     * NumberFormatException for ALL, while FINISH and REFUND are negative.
     */
    public class ORDERSTATE{
        public static final String ALL="all";//全部
        public static final String WAITEPAY="0";//待付款
        public static final String WAITSEND="1";//待发货
        public static final String WAITRECEIVE="2";//待收货
        public static final String WAITCOMMOND="3";//待评论
        public static final String DONE="4";//已完成
        public static final String FINISH="-99";//订单取消
       public static final String REFUND="-3";//退款
    }
    // intent 传值
    public class IntentParameter{
        public static final String POTYPE="poType";// 类型
        public static final String MERCH="merch";// 小店id
        public static final String CID="cid";// 商品列表id
        public static final String OPEN="open";// 是否开店
        public static final String SCID="scid";// 商品列表id为分页时传
        public static final String TYPE="type";// 类型
        public static final String SID="sid";// 商品id
        public static final String PHONE="phone";// 手机号
        public static final String NAME="name";// 名字
        public static final String ACTIVE="active_id";// 用来标志 , anticipate预告, livelog回放, living直播
        /**
         * MODEL marks the kind of mini-program that is meant.
         */
        public static final String MODEL="Model";// //creation 文创小程序, brand 品牌小程序, mall 商贸小程序, manufacturer 厂家小程序, merchant 商家小程序, flagshop/jiekou 大牌馆
        public static final String BANNER="banner";// 跳转链接
        public static final String IDLIST="idList"; // 身份证信息
        public static final String WECHATID="wechatID"; // 微信id
        public static final String HYLIST="hyList";  // 行业资质信息
        public static final String ORDERID="orderID"; // 订单id
        public static final String ZJLIST="zjList";  // 证件资质信息
        public static final String OBJ="obj";
        public static final String ORDER="order";// 订单
        public static final String CONTENT = "content";

        public static final String CHECK = "check";
        public static final String YEAR = "year";
        public static final String MONTH="month";
        public static final String DAY="day";
        public static final String ID = "id";
        public static final String BID="bid";
        public static final String URL = "url";
        public static final String GASSID = "gassId";
        public static final String BOUNCE_MONEY = "money";
        public static final String NUMBER = "number";
        public static final String KEYWORD="keyword";
    }

    /**
     * Event tags. ORDER has the same text as IntentParameter.ORDER, which does no harm because the
     * two are read in different places.
     */
    public class EVENTTAG{
        public static final String HTML="html";
        public static final String COMMISSION = "commission";
        public static final String STORE="store";
        public static final String ORDER="order";
        public static final String PAY="pay";
        public static final String REFRESH="refresh";// 刷新
        public static final String REFUND="refund";// 申请退款
        public static final String ADDGOODS="addgoods";// 添加商品
        public static final String GOOD="Good";// 商品
        public static final String ADDRESS="address";// 选择收货地址
        public static final String ADDRESSSELECT = "addressselect"; // 订单收货地址
        public static final String GB = "gb";
        public static final String UPDATAUSERINFO = "updatauserinfo";// 更新设置
        public static final String common = "common";// 默认
    }

    /**
     * SharedPreferences keys. PHONE and KEYWORD have the same text as the IntentParameter keys,
     * which causes no clash because intent extras and preferences are separate stores.
     */
    public class PREFENCE{
        public static final String FIRST="first";// 第一次打开
        public static final String USER="user";// 用户id
        public static final String TOKEN="token";// token
        public static final String LOGIN="login";// 是否登录
        public static final String PWD="pwd";// 密码
        public static final String PHONE="phone";// 手机号
        public static final String KEYWORD="keyword";// 搜索关键字
    }

    /**
     * Activity result codes, all distinct within this group and all within 16 bits, as androidx
     * needs for request codes started from a fragment.
     */
    public class REQUESTCODE{
        public static final int TAKEPIC=1001;// 头像拍照
        public static final int SELECTPIC=1002;// 头像选择
        public static final int IDTAKEPIC=1003;// 身份照拍照
        public static final int IDSELECTPIC=1004;// 身份选择
        public static final int HYTAKEPIC=1005;// 行业拍照
        public static final int HYSELECTPIC=1006;// 行业选择
        public static final int ZJTAKEPIC=1007;// 证件拍照
        public static final int ZJSELECTPIC=1008;// 证件选择
        public static final int ITEMTAKEPIC=3001;// 单项拍照
        public static final int ITEMSELECTPIC=3002;// 单项选择
        public static final int SELECTVIDEO=2002;// 选择视频
    }
    /**
     * Category codes as strings, from "1" to "3".
     */
    public class CATEGORYTYPE{
        public static final String LIVE = "1";//直播
        public static final String SHORTVIDEO = "2";//短视频
        public static final String SOURCE = "3";//货源
    }
    /**
     * 5001 to 5006: three live-item kinds and three picture-item kinds.
     */
    public class RECOMMENDTYPE{
        public static final int LIVELOG = 5001;//回放
        public static final int LIVENOTICE = 5002;//预告
        public static final int LIVING = 5003;//直播
        public static final int PICLOG = 5004;//回放
        public static final int PICNOTICE = 5005;//预告
        public static final int PICING = 5006;//进行中
    }
    /**
     * Agreement types from 1 to 3.
     */
    public class XYTYPE{
        public static final int YISI = 1;//返利协议
        public static final int REGIST = 2;//注册
        public static final int RUZHU = 3;//入驻协议
    }
    /**
     * Result codes for one server; success is 1 here but 200 in PHPRequest.
     */
    public class Request{
        public static final int FAIL=0;//失败
        public static final int SUCCESS=1;//成功
        public static final int LOGINOUT=401;//登录失败
    }
    /**
     * This server reports success as either 200 or 1; 1 is the same value Request uses for
     * success.
     */
    public class PHPRequest{
        public static final int FAIL=0;//失败
        public static final int SUCCESS=200;//成功
        public static final int LOGINOUT=401;//登录失败
        public static final int SUCCESS2=1;//成功1
    }
}
