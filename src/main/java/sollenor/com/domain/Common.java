/*
 * Holds fields shared by many response shapes (coupons, group buys, goods, users, orders, live
 * rooms, member cards) in one serializable bean, and a given shape leaves its unused fields at
 * their defaults. Lombok generates getters, setters, equals, hashCode, toString, a no-argument
 * constructor and an all-arguments constructor. That constructor's parameters follow field
 * declaration order, so adding or reordering fields changes its signature.
 */
package sollenor.com.domain;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *
 * 有些数据是重复的或者相似的
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Common implements Serializable {

    // 卡券
    private String cover; //封面
    /**
     * Boxed Long, so it is null when unset; unboxing it in arithmetic would throw
     * NullPointerException.
     */
    private Long num; //面额
    // 拼团
    private String title; //拼团名称
    private Long id; //活动id
    // 商品基本信息
    private String name; // 商品名称
    private String suk; // 商品规则
    private String comment; // 商品副评论
    /**
     * Lombok keeps the underscore in accessor names, giving getAdd_time and setAdd_time.
     */
    private String add_time; // 添加时间
    private String commission_general_text; // 普通返
    private String commission_super_text; //  超级返
    // 用户基础信息
    private String code; // 用户编号
    private String count; // 持银卡用户数量
    private String created; // 用户添加时间
    /**
     * Separate from created; setting one leaves the other unchanged.
     */
    private String created_at; // 用户添加时间
    private String dateline;
    private String nickname; // 昵称
    private String avatar; // 头像
    // 订单信息
    private String order_status_name; //  订单状态
    private String order_status_color; //订单状态颜色
    private String price; // 商品价格
    /**
     * Declared as Object, so callers must check the runtime type before casting.
     */
    private Object commission; // 积分
    private String order_sn; // 订单编号
    private String pay_time; // 支付时间
    private String category_id;
    private String poster;
    // 用户基础信息
    private Long uid;
    /**
     * Primitive double defaults to 0.0, so an unset total cannot be told apart from a real zero.
     */
    private double total_price;
    private String phone;
    private String join_time;
    private Long role_id;
    private Long child_nums;
    private double child_total_price;
    private String role;
    /**
     * For a boolean named isShow, Lombok generates isShow() and setShow(boolean).
     */
    private boolean isShow; // 是否显示
    // 商品属性信息
    private String pic; // 商品图片
    private Long pid;
    private String thumb;
    private String marketprice;
    // 拼团属性信息
    private Long gid;
    // 直播间信息
    private Integer live_id;
    // 分销订单
    private Long cartId;
    // 积分商品详情
    private Long stock;
    private int status;
    private Long total_num;
    // 直播间属性字段
    private String video_start_format;
    private String video_time_format;
    private String exchange_time;
    private String logo;
    private Integer sid;
    private Integer sort; //  排序
    // 普通商品
    private String money;
    private int state;
    private long sale_num;
    private String stateon_at;
    private String state_name;
    // 会员等级
    private int level_id;
    // 分销 -- 返佣比例
    private String commission_rule;
    private String commission_deduct;
    private String platform_deduct;
    // 分销展示 -- 登录
    private int income;
    private int is_commission_rule;
    // 优惠券入口
    private String enter_pic;
    // 会员卡
    private double amount;
    // 直播商品
    private String liveprice;
    private String max_gb_num;
    private String deduction_price;
    private String image;
    private int live_status;
    private int goods_score;
    private int parent_id;
    // 优惠券详情
    private String context;
    private String time;
    private String type;
    private int money_type;
    // 积分首页
    private Boolean state_look;
    // 出参
    private List<GoodsInfo> goods_info;

}
